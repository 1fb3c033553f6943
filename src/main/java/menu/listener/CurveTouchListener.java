/*
 * Touch listener with two behaviours chosen by kind. Kind 0 consumes every touch. Any other kind
 * keeps the parent from intercepting a drag on the curve speed view and never consumes the event.
 */
package menu.listener;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.speed.CustomCurveSpeedFragment;

public final class CurveTouchListener implements View.OnTouchListener {
    public final int kind;

    public CurveTouchListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.kind;
        if (i != 0) {
            int i2 = CustomCurveSpeedFragment.I;
            // keep the parent from stealing the gesture while the curve is dragged
            if (view.getId() == R.id.curveSpeedView) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Action 1 is ACTION_UP, so lifting the finger hands interception back to the
                // parent.
                if (motionEvent.getAction() == 1) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        }
        int v = MenuFragment.v;
        // Returning true swallows the touch, so the view's own handling never sees it.
        return true;
    }
}
