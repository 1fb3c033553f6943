// Stand-in for PictureSelector's camera view (its camerax module is served by no registry reached here,
// and a camera is a device): the preview's metering factory b, focus (u) and zoom (v) switches, the
// camera's controls N (zoom and focus kept in fields) and info M, the focus mark O, the executor P and
// the capture targets d and e that follow the device's rotation, and the flash setting a that n() puts on
// the capture.
package com.luck.lib.camerax;

import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPointFactory;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import app.camera.OrientationDetector;

public class CustomCameraView extends FrameLayout implements OrientationDetector.RotationListener {
    /** The preview. */
    public static class Preview {
        public final MeteringPointFactory factory;

        public Preview(MeteringPointFactory factory) {
            this.factory = factory;
        }

        public MeteringPointFactory getMeteringPointFactory() {
            return factory;
        }
    }

    /** The camera's zoom and focus. */
    public static class Control {
        public float zoomRatio = 1.0F;
        public float linearZoom;
        public FocusMeteringAction focusing;

        public void setZoomRatio(float ratio) {
            zoomRatio = ratio;
        }

        public void setLinearZoom(float zoom) {
            linearZoom = zoom;
        }

        public void cancelFocusAndMetering() {
            focusing = null;
        }

        public ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
            focusing = action;
            return Futures.immediateFuture(new FocusMeteringResult(true));
        }
    }

    /** What the camera supports. */
    public static class Info {
        public boolean isFocusMeteringSupported(FocusMeteringAction action) {
            return (action.flags & FocusMeteringAction.FLAG_AF) != 0;
        }
    }

    /** The focus mark shown where the finger tapped. */
    public static class FocusMark {
        public boolean disappear;
        public Point at;

        public void setDisappear(boolean disappear) {
            this.disappear = disappear;
        }

        public void h(Point point) {
            at = point;
        }
    }

    /** A picture or video capture, turned with the device. */
    public static class Capture {
        public int targetRotation;
        /** 0 auto, 1 on, 2 off */
        public int flashMode = 2;

        public void setTargetRotation(int rotation) {
            targetRotation = rotation;
        }
    }

    public Preview b;
    public boolean u = true;
    public boolean v = true;
    public Info M = new Info();
    public Control N = new Control();
    public FocusMark O = new FocusMark();
    public Executor P = Runnable::run;
    public Capture d = new Capture();
    public Capture e = new Capture();
    /** The flash setting: 33 auto, 34 on, 35 off. */
    public int a = 35;

    /** Puts the flash setting on the picture capture. */
    public void n() {
        d.flashMode = a - 33;
    }

    public CustomCameraView(Context context) {
        super(context);
        b = new Preview(new MeteringPointFactory(0F, 0F));
    }
}
