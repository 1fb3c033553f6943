/*
 * When an animation ends, sets the activity's field j to View.GONE, after the adapter's own
 * handling.
 */
package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {
    public final EasyPhotosActivity activity;

    public HideViewAnimatorListener(EasyPhotosActivity easyPhotosActivity) {
        this.activity = easyPhotosActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.activity.j.setVisibility(View.GONE);
    }
}
