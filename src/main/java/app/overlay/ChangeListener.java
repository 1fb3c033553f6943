/*
 * Callback that receives a changed WavePoint value or a reset notice.
 */
package app.overlay;

import app.geometry2.WavePoint;

public interface ChangeListener {
    void onChanged(WavePoint value);

    void onReset();
}
