/*
 * Steps the shown time back by 100 ms at a time while the rewind button is held. When seekEnabled
 * is true, each touch event first calls dispatchAction; a press then starts a repeating task on a
 * new Handler, and release or cancel removes it. Each step clamps at 0, pushes the new time to the
 * editor, the timeline view model and the preview, and marks playback stopped.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import util.TimeFormatter;

/**
 * Rewind Timing Listener, steps the time back every 100 ms while pressed
 *
 */
public final class RewindTouchListener implements View.OnTouchListener {

    public final DefaultPlayControlView view;

    public RewindTouchListener(DefaultPlayControlView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        DefaultPlayControlView playControlView = this.view;

        // With seeking off the event is ignored and dispatchAction is not called.
        if (!playControlView.seekEnabled) {
            return false;
        }
        playControlView.dispatchAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first step runs 100 ms after the press, then repeats every 100 ms until
                // ACTION_UP or ACTION_CANCEL removes the task.
                playControlView.backwardHandler = new Handler();
                playControlView.reverseTask = new Runnable() {
                    @Override
                    public void run() {

                        // Starts from the view's currentTime, so steps build on each other and on
                        // any forward steps.
                        long target = playControlView.currentTime;
                        AudioClipController controller = ((PlayControlListener) playControlView.callback).controller;
                        controller.viewModel.skipNextPositionUpdate = true;
                        target -= 100;
                        // Clamps at 0: from 50 ms a step gives -50, which becomes 0; held at 0,
                        // each step keeps reposting the same time.
                        if (target <= 0) {
                            target = 0;
                        }
                        // Performs the same updates as PlayControlListener.seekTo, but without its
                        // +100 ms step and c (the range end) cap.
                        controller.playControlView.currentTime = target;
                        String time = TimeFormatter.format(target, true);
                        controller.playControlView.timeText.setText(time);
                        controller.viewModel.audioEditor.g(target);
                        Long targetValue = target;
                        controller.viewModel.seekTime = targetValue;
                        controller.viewModel.positionLiveData.postValue(targetValue);
                        controller.viewModel.previewFragment.scrollToTime(target);

                        controller.clipViewModel.postPlaying(false);

                        // Reposts itself, so the step repeats every 100 ms for as long as the
                        // button is held.
                        playControlView.backwardHandler.postDelayed(this, 100);
                    }
                };
                playControlView.backwardHandler.postDelayed(playControlView.reverseTask, 100);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                playControlView.backwardHandler.removeCallbacks(playControlView.reverseTask);
                break;
        }

        // Returning false lets the button's own click listener still run.
        return false;
    }
}
