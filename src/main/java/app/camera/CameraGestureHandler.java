/*
 * Turns touches on a view into camera zoom and focus actions. onTouch feeds every event to the
 * scale detector, and passes it to the gesture detector only while no pinch is in progress, so a
 * pinch cannot also fire taps. Pinching and double tapping change zoom, and a confirmed single tap
 * starts autofocus at the tap point. Each handler reads the shared listener field when its event
 * arrives and casts it to CustomCameraView$c, so the listener must be null or of that class. When
 * it is null, every gesture is consumed and nothing happens.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.luck.lib.camerax.CustomCameraView;
import com.luck.lib.camerax.CustomCameraView$c;

import java.util.concurrent.TimeUnit;

public final class CameraGestureHandler implements View.OnTouchListener {

    public final GestureDetector      gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Public and mutable, and read again on each event, so it can be set or cleared after
     * construction; null turns all gesture actions into no-ops.
     */
    public       TouchCallback        listener;

    public CameraGestureHandler(Context context) {
        ScaleGestureDetector.SimpleOnScaleGestureListener scaleListener
                = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous handled scale event, so it is
                // multiplied onto the current ratio: a ratio of 2.0 and a factor of 1.1 request
                // 2.2.
                float scaleFactor = detector.getScaleFactor();
                TouchCallback callback = listener;
                if (callback != null) {
                    CustomCameraView$c cameraCallback = (CustomCameraView$c) callback;
                    CustomCameraView cameraView = cameraCallback.this$0;
                    // zoom by pinch only when zooming is enabled
                    if (cameraView.v) {
                        LiveData zoomState = cameraCallback.val$a;
                        // The zoom state LiveData may hold no value yet, and then the pinch is
                        // ignored.
                        if (zoomState.getValue() != null) {
                            float zoomRatio = ((ZoomState) zoomState.getValue()).getZoomRatio();
                            cameraView.N.setZoomRatio(zoomRatio * scaleFactor);
                        }
                    }
                }
                // Returning true marks the event as handled, so the next scale factor is measured
                // from this event and does not keep accumulating.
                return true;
            }
        };

        GestureDetector.SimpleOnGestureListener gestureListener //
                = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                TouchCallback callback = listener;
                if (callback != null) {
                    event.getX();
                    event.getY();
                    CustomCameraView$c cameraCallback = (CustomCameraView$c) callback;
                    CustomCameraView cameraView = cameraCallback.this$0;
                    if (cameraView.v) {
                        LiveData zoomState = cameraCallback.val$a;
                        if (zoomState.getValue() != null) {
                            // toggle between no zoom and half zoom
                            boolean zoomed = ((ZoomState) zoomState.getValue()).getZoomRatio()
                                    > ((ZoomState) zoomState.getValue()).getMinZoomRatio();
                            cameraView.N.setLinearZoom(zoomed ? 0.0F : 0.5F);
                        }
                    }
                }
                return true;
            }

            // Flings are consumed with no action, and long presses below are ignored.
            @Override
            public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX,
                                   float velocityY) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                TouchCallback callback = listener;
                if (callback != null) {
                    float x = event.getX();
                    float y = event.getY();
                    CustomCameraView$c cameraCallback = (CustomCameraView$c) callback;
                    CustomCameraView cameraView = cameraCallback.this$0;
                    // tap to focus when focusing is enabled
                    if (cameraView.u) {
                        // The tap coordinates are view-local pixels, which the metering point
                        // factory turns into a MeteringPoint.
                        MeteringPoint point = cameraView.b.getMeteringPointFactory().createPoint(x, y);
                        // FLAG_AF asks for autofocus only, and the focus is cancelled
                        // automatically after 3 seconds.
                        FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                                .setAutoCancelDuration(3L, TimeUnit.SECONDS).build();
                        // An unsupported action is skipped completely, so no focus indicator is
                        // shown either.
                        if (cameraView.M.isFocusMeteringSupported(action)) {
                            // The order is to cancel running focus, show O at the tap point, then
                            // start the new focus; the result listener built from
                            // com.luck.lib.camerax.b runs through P once the future completes.
                            cameraView.N.cancelFocusAndMetering();
                            cameraView.O.setDisappear(false);
                            cameraView.O.h(new Point((int) x, (int) y));
                            ListenableFuture<FocusMeteringResult> future = cameraView.N.startFocusAndMetering(action);
                            future.addListener(new com.luck.lib.camerax.b(cameraCallback, future), cameraView.P);
                        }
                    }
                }
                return true;
            }
        };

        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event, even during other gestures, so that it can track
        // the pointer span from the first touch.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always returning true consumes ACTION_DOWN; otherwise the view would not receive the
        // rest of the gesture.
        return true;
    }

    /**
     * Declares no methods; each handler casts it to CustomCameraView$c.
     */
    public interface TouchCallback {}
}
