// Stand-in for PictureSelector's camera view's touch callback: its view (this$0) and the camera's
// zoom state (val$a).
package com.luck.lib.camerax;

import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;

import app.camera.CameraGestureHandler;

public class CustomCameraView$c implements CameraGestureHandler.TouchCallback {
    public final CustomCameraView this$0;
    public final LiveData<ZoomState> val$a;

    public CustomCameraView$c(CustomCameraView view, LiveData<ZoomState> zoomState) {
        this.this$0 = view;
        this.val$a = zoomState;
    }
}
