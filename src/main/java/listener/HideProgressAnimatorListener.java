/*
 * When an animation ends, sets the activity's field d to View.GONE, whose constant value is 8.
 */
package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huantansheng.easyphotos.ui.PuzzleSelectorActivity;

public final class HideProgressAnimatorListener extends AnimatorListenerAdapter {
    public final PuzzleSelectorActivity activity;

    public HideProgressAnimatorListener(PuzzleSelectorActivity puzzleSelectorActivity) {
        this.activity = puzzleSelectorActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The super call runs first, and the field is changed only afterwards.
        super.onAnimationEnd(animator);
        this.activity.d.setVisibility(8);
    }
}
