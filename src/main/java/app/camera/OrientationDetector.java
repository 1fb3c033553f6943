/*
 * Maps raw orientation degrees from OrientationEventListener to one of four Surface rotation
 * constants. When the mapped value differs from the last one, it is stored and pushed as the
 * target rotation to the listener's d and e, skipping whichever is null.
 */
package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.luck.lib.camerax.CustomCameraView;

public final class OrientationDetector extends OrientationEventListener {
    public final RotationListener listener;
    /**
     * The last mapped Surface rotation, starting at ROTATION_0, so that repeated readings in the
     * same band do nothing.
     */
    public int                    orientation;

    public OrientationDetector(Context context, RotationListener listener) {
        super(context);
        orientation = 0;
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        if (rotation == ORIENTATION_UNKNOWN) {
            return;
        }
        int newOrientation;
        // The bounds are exclusive 20-degree bands around 270, 180 and 90: 275 gives ROTATION_90,
        // while exactly 260, or 45, falls to ROTATION_0.
        if (rotation > 260 && rotation < 280) {
            newOrientation = Surface.ROTATION_90;
        } else if (rotation > 170 && rotation < 190) {
            newOrientation = Surface.ROTATION_180;
        } else if (rotation > 80 && rotation < 100) {
            newOrientation = Surface.ROTATION_270;
        } else {
            newOrientation = Surface.ROTATION_0;
        }
        if (orientation != newOrientation) {
            orientation = newOrientation;
            RotationListener listener = this.listener;
            if (listener != null) {
                // The listener must be a CustomCameraView, or this cast throws ClassCastException.
                CustomCameraView cameraView = ((CustomCameraView) listener);
                if (cameraView.d != null) {
                    cameraView.d.setTargetRotation(orientation);
                }
                if (cameraView.e != null) {
                    cameraView.e.setTargetRotation(orientation);
                }
            }
        }
    }

    public interface RotationListener {}
}
