package app.overlay;

import app.geometry2.GeometryValue;

/**
 * Notified with the new geometry value on each change, and separately on reset.
 */
public interface ChangeListener {
    void onChanged(GeometryValue value);

    void onReset();
}
