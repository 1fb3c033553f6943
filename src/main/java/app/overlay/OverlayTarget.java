/*
 * Exposes an element's corner points, rotation and size, and lets callers change its rotation.
 */
package app.overlay;

import app.geometry2.FloatPoint;
import app.geometry2.SizeF;

import java.util.List;

public interface OverlayTarget {
    List<FloatPoint> getCorners();

    float getRotation();

    SizeF getSize();

    void setRotation(float rotation);
}
