// Stand-in for CameraX's zoom state (androidx.camera is served by no registry reached here): the zoom
// ratio and its bounds.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMinZoomRatio();
}
