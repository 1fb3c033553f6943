// Stand-in for PictureSelector's camera view's focus-result task: once focusing ends, the focus mark
// disappears.
package com.luck.lib.camerax;

import androidx.camera.core.FocusMeteringResult;

import com.google.common.util.concurrent.ListenableFuture;

public final class b implements Runnable {
    public final CustomCameraView$c callback;
    public final ListenableFuture<FocusMeteringResult> future;

    public b(CustomCameraView$c callback, ListenableFuture<FocusMeteringResult> future) {
        this.callback = callback;
        this.future = future;
    }

    @Override
    public void run() {
        callback.this$0.O.setDisappear(true);
    }
}
