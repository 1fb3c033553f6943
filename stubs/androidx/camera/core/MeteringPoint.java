// Stand-in for CameraX's metering point: a point of the preview, 0 to 1 on each side.
package androidx.camera.core;

public class MeteringPoint {
    public final float x;
    public final float y;

    public MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
