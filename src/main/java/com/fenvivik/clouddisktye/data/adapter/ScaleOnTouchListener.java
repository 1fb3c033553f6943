/*
 * When the view is pressed (ACTION_DOWN), any running animation on it is cleared and the view
 * shrinks about its centre to `scale` (0.8 here) and back. It returns false, so the event still
 * reaches the view's own touch and click handling.
 */
package com.fenvivik.clouddisktye.data.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public final class ScaleOnTouchListener implements View.OnTouchListener {
    public final float scale;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.clearAnimation();
            Animation scaleAnimation = new ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200L);
            // One repeat in REVERSE mode makes it shrink and then regrow, 200 ms each way, 400 ms
            // in all.
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(scaleAnimation);
        }
        return false;
    }

    public ScaleOnTouchListener() {
        scale = .8f;
    }
}
