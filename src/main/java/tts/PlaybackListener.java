/*
 * Receives AudioTrack position callbacks for one AudioPlayer. Marker callbacks are forwarded as
 * message 1, carrying head position and currentTaskId, to the player's handler, where the task is
 * retired. Periodic callbacks, requested every 1600 frames by writeAudioChunk, measure playback as
 * head position plus positionOffset. They mark the controller drained when the current segment has
 * a second or less left, and they fire range events that have come due.
 */
package tts;

import util.StringUtils2;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;


import util.log.LogUtil;

public final class PlaybackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final AudioPlayer player;

    public PlaybackListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override
    public final void onMarkerReached(AudioTrack audioTrack) {
        AudioPlayer audioPlayer = this.player;
        // getState 0 is STATE_UNINITIALIZED; no message is sent in that state.
        if (audioTrack.getState() != 0) {
            try {
                Bundle bundle = new Bundle();
                bundle.putInt("position", audioTrack.getPlaybackHeadPosition());
                bundle.putString("taskid", audioPlayer.currentTaskId);
                Handler handler = audioPlayer.handler;
                handler.sendMessage(Message.obtain(handler, 1, bundle));
            } catch (IllegalStateException e) {
                LogUtil.logInfo(StringUtils2.newStringBuilder("IllegalStateException:").append(e.getMessage()).toString());
            }
        } else {
            LogUtil.logError("onMarkerReached|STATE_UNINITIALIZED");
        }
    }

    @Override
    public final void onPeriodicNotification(AudioTrack audioTrack) {
        AudioPlayer audioPlayer = this.player;
        if (audioTrack.getState() == 0) {
            LogUtil.logError("onPeriodicNotification|STATE_UNINITIALIZED");
            return;
        }
        try {
            // Playback position used for both checks below, shifted by the offset that resume
            // accumulates.
            int playbackHeadPosition = audioTrack.getPlaybackHeadPosition() + audioPlayer.positionOffset;
            if (!audioPlayer.paused) {
                int segmentSize = audioPlayer.segmentSize;
                if (segmentSize != 0) {
                    // Within one second of the end of the current segment
                    boolean nearEnd = false;
                    // Remaining time in ms is (segmentSize + markerBase - position) /
                    // sampleRateInHz * 1000. Example: segmentSize 16000, markerBase 32000 and
                    // position 40000 at 16000 Hz give 500 ms, so nearEnd is set. A position past
                    // the end gives a negative value, which also counts.
                    if ((((float) (Integer.valueOf(segmentSize + audioPlayer.markerBase).intValue() - playbackHeadPosition)) / audioPlayer.config.sampleRateInHz) * 1000.0f <= 1000.0f) {
                        nearEnd = true;
                    }
                    if (nearEnd) {
                        LogUtil.logWarn("onPeriodicNotification|position=" + playbackHeadPosition);
                        PlaybackCallbackHolder playbackCallbackHolder = audioPlayer.callback;
                        TtsEngineController ttsEngineController = ((TtsEngineController.PlaybackCallback) playbackCallbackHolder).controller;
                        ttsEngineController.audioDrained = true;
                        ttsEngineController.wakeProcessing();
                    }
                }
            }
            if (!audioPlayer.eventQueue.isEmpty()) {
                LogUtil.logWarn("onPeriodicNotification|position=" + playbackHeadPosition + " eventQueue:" + ((TaskInfo) audioPlayer.eventQueue.peek()).value);
                // At most one range event fires per notification; any others that are due wait for
                // later notifications.
                if (playbackHeadPosition >= ((TaskInfo) audioPlayer.eventQueue.peek()).value) {
                    TaskInfo taskInfo = (TaskInfo) audioPlayer.eventQueue.poll();
                    Bundle bundle = taskInfo.extras;
                    int rangeStart = bundle.getInt("rangeStart");
                    ((TtsEngineController.PlaybackCallback) audioPlayer.callback).onRangeStart(rangeStart, bundle.getInt("rangeEnd"), taskInfo.name);
                }
            }
        } catch (IllegalStateException e) {
            LogUtil.logInfo(StringUtils2.newStringBuilder("IllegalStateException:").append(e.getMessage()).toString());
        }
    }
}
