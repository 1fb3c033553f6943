// Stand-in for CameraX's metering point factory: a view point as a point of a width x height preview.
package androidx.camera.core;

public class MeteringPointFactory {
    public final float width;
    public final float height;

    public MeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(width > 0 ? x / width : 0F, height > 0 ? y / height : 0F);
    }
}
