/*
 * Single accessor that returns a CustomCameraView.
 */
package app.camera;

import com.luck.lib.camerax.CustomCameraView;

public interface CameraViewProvider {

    CustomCameraView getCameraView();
}
