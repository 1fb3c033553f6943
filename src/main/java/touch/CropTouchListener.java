package touch;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.ui.mediacrop.fragment.BaseCropFragment;

/**
 * Notes where a touch on the template crop starts and whether it drags or pinches, then lets the
 * view's own gesture handling go on.
 */
public final class CropTouchListener implements View.OnTouchListener {
    public final BaseCropFragment fragment;

    public CropTouchListener(BaseCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                fragment.touchStartX = event.getX();
                fragment.touchStartY = event.getY();
                fragment.dragging = false;
                fragment.scaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                fragment.scaling = true;
                break;
            case MotionEvent.ACTION_MOVE:
                fragment.dragging = !fragment.scaling;
                break;
            default:
                fragment.dragging = false;
                fragment.scaling = false;
                break;
        }
        return false;
    }
}
