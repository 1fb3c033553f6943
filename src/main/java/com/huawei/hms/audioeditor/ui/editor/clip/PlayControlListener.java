/*
 * Carries out seek and play requests from the play control view against the controller's state.
 * seekTo moves the shown time, the editor position, the timeline position and the preview scroll
 * together, then marks playback stopped. setPlaying first bounds the play range to the current
 * asset, then either plays rangeStart..c through the editor or pauses the activity, and posts the
 * requested state.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;

import android.text.TextUtils;

import util.TimeFormatter;

/**
 * Operation View Callback
 *
 */
public final class PlayControlListener implements DefaultPlayControlView.PlayControlCallback {
    public final AudioClipController controller;

    public PlayControlListener(AudioClipController controller) {
        this.controller = controller;
    }

    /**
     * Steps the shown time 100 ms past timeMs. It is capped at c only once c is
     * above 0. E.g. 4950 with c 5000 gives 5000.
     */
    public final void seekTo(long timeMs) {
        AudioClipController controller = this.controller;

        controller.viewModel.skipNextPositionUpdate = true;
        long target = timeMs + 100;
        if (controller.c > 0 && target >= controller.c) {
            target = controller.c;
        }
        controller.playControlView.currentTime = target;
        String time = TimeFormatter.format(target, true);
        controller.playControlView.timeText.setText(time);
        // The editor, the view model's seekTime and positionLiveData, and the preview scroll all
        // get the same target, so they stay in step.
        controller.viewModel.audioEditor.g(target);
        Long targetValue = target;
        controller.viewModel.seekTime = targetValue;
        controller.viewModel.positionLiveData.postValue(targetValue);
        controller.viewModel.previewFragment.scrollToTime(target);

        // A seek always leaves the screen marked as not playing.
        controller.clipViewModel.postPlaying(false);
    }

    public final void setPlaying(boolean isPlaying) {
        AudioClipController controller = this.controller;

        // Without an editor nothing changes, not even the posted playing state.
        if (controller.editor == null) {
            return;
        }
        controller.playing = isPlaying;
        // Takes c (the range end) from the asset matching the current d value. rangeStart is moved to that
        // asset's start when it falls outside the asset's bounds.
        for (int i = 0; i < controller.viewModel.getAssetList().size(); i++) {
            if (((AudioAsset) controller.viewModel.getAssetList().get(i)).l.equals(controller.viewModel.assetIdLiveData.getValue())) {
                controller.c = ((AudioAsset) controller.viewModel.getAssetList().get(i)).endTime;
                if (controller.rangeStart < ((AudioAsset) controller.viewModel.getAssetList().get(i)).startTime ||
                        controller.rangeStart > controller.c) {
                    controller.rangeStart = ((AudioAsset) controller.viewModel.getAssetList().get(i)).startTime;
                }
                break;
            }
        }
        if (controller.playing) {
            // A range shorter than 120 ms restarts at the asset's start, or at 0 with no asset id:
            // rangeStart 4900 and c 5000 give 100, so rangeStart is reset.
            if (controller.c - controller.rangeStart < 120) {
                if (TextUtils.isEmpty(controller.viewModel.assetIdLiveData.getValue())) {
                    controller.rangeStart = 0;
                } else {
                    controller.rangeStart = 0;
                    if (controller.viewModel.findAssetById(controller.viewModel.assetIdLiveData.getValue()) != null) {
                        controller.rangeStart = controller.viewModel.findAssetById(controller.viewModel.assetIdLiveData.getValue()).startTime;
                    }
                }
            }
            // Playback never starts before the editor's e_3 startTime; the editor is also seeked
            // to that point.
            if (controller.rangeStart < controller.editor.e_3.startTime) {
                controller.rangeStart = controller.editor.e_3.startTime;
                controller.editor.g(controller.rangeStart);
            }
            // Plays from rangeStart to c, the same call f uses for the loop range.
            controller.editor.d(controller.rangeStart, controller.c);
        } else {
            controller.activity.pause();

        }
        // Posted in both branches, so observers see the requested state once playback starts or
        // the activity pauses.
        controller.clipViewModel.postPlaying(isPlaying);
    }


}
