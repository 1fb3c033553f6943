/*
 * Returns true for every touch, so the view it is set on consumes all touch events.
 */
package menu.listener;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
