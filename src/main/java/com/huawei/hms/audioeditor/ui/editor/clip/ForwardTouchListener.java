package com.huawei.hms.audioeditor.ui.editor.clip;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forward Timing Listener, steps the time forward every 100 ms while pressed
 *
 */
public final class ForwardTouchListener implements View.OnTouchListener {
    public final DefaultPlayControlView view;

    public ForwardTouchListener(DefaultPlayControlView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        DefaultPlayControlView playControlView = this.view;

        // Returns false, so while seeking is disabled the touch passes on without starting a
        // repeat.
        if (!playControlView.seekEnabled ) {
            return false;
        }
        playControlView.dispatchAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every press gets a new Handler and task. The task reposts itself every 100 ms,
                // and each run moves the time 100 ms forward, until ACTION_UP or ACTION_CANCEL removes it.
                playControlView.forwardHandler = new Handler();
                playControlView.forwardTask = new Runnable() {
                    @Override
                    public void run() {
                        ((PlayControlListener) playControlView.callback).seekTo(playControlView.currentTime);
                        playControlView.forwardHandler.postDelayed(this, 100);
                    }
                };
                playControlView.forwardHandler.postDelayed(playControlView.forwardTask, 100);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                playControlView.forwardHandler.removeCallbacks(playControlView.forwardTask);
                break;
        }
        // Returning false leaves the event to the view's own handling, so the click listener on
        // the same button still fires.
        return false;
    }
}
