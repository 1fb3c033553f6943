/*
 * Touch listener that consumes every touch on its view by returning true for any type, so the
 * view's own onTouchEvent is not called. type does not change the result.
 */
package app.editor.observer;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragment;

public final class TouchNoOpListener implements View.OnTouchListener {

    public final int type;

    public TouchNoOpListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                int audioClipsValue = AudioClipsActivity.F;
                return true;
            default:
                int menuValue = MenuFragment.v;
                return true;
        }
    }
}
