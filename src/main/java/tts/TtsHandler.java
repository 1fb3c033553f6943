/*
 * Dispatches control messages for the speech engine on the given Looper's thread, so every action
 * below runs serially there. Message 4 queues a TtsEvent and starts processing, 5 pauses playback,
 * 6 resumes processing and playback, 7 stops all tasks and flushes the player, and 8 forwards an
 * error to the synthesis listener; other codes are ignored. All state changed here lives on the
 * shared TtsEngineController and its segment player.
 */
package tts;

import util.StringUtils2;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;


import ai.dubbing.DubbingError;
import ai.dubbing.TtsController;
import app.report.event.EventAiDubbingInfo;
import app.tts.TtsReporter;
import util.log.LogUtil;

public final class TtsHandler extends Handler {
    public final TtsEngineController controller;

    public TtsHandler(TtsEngineController ttsEngineController, Looper looper) {
        super(looper);
        this.controller = ttsEngineController;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i == 4) {
            Object obj = message.obj;
            // A message 4 whose object is not a TtsEvent is silently dropped.
            if (obj instanceof TtsEvent) {
                TtsEvent ttsEvent = (TtsEvent) obj;
                TtsEngineController ttsEngineController = this.controller;
                ttsEngineController.taskQueue.queue.add(ttsEvent);
                ttsEngineController.taskQueue.queue.size();
                int logLevel = LogUtil.logLevel;
                // Records the text length under the task id; a null text throws
                // NullPointerException here.
                ttsEngineController.activeTasks.put(ttsEvent.taskId, ttsEvent.text.length());
                TtsReporter reporter = TtsReporter.InstanceHolder.instance;
                String taskId = ttsEvent.taskId;
                // Start a report entry for this task when reporting is enabled
                if (!TextUtils.isEmpty(taskId) && reporter.enabled) {
                    EventAiDubbingInfo info = new EventAiDubbingInfo();
                    reporter.tasks.put(taskId, info);
                }
                this.controller.wakeProcessing();
                // Playback is resumed only when the event uses the internal player.
                if (!ttsEvent.externalPlayback) {
                    this.controller.segmentSink.resume();
                }
                return;
            }
            return;
        } else if (i != 5) {
            if (i == 6) {
                this.controller.wakeProcessing();
                this.controller.segmentSink.resume();
                return;
            } else if (i != 7) {
                if (i == 8) {
                    // The error is built from the data keys taskId, errMsg and errId, with
                    // message.obj as the third DubbingError argument; a missing errId reads as 0.
                    BaseBundle data = message.getData();
                    TtsEngineController ttsEngineController2 = this.controller;
                    String string = data.getString("taskId");
                    String string2 = data.getString("errMsg");
                    ((TtsController.TtsListener) ttsEngineController2.synthesisListener).onError(string, new DubbingError(data.getInt("errId"), string2, message.obj));
                    return;
                }
                return;
            } else {
                this.controller.synthesisRequester.stopAllTasks();
                this.controller.clearData();
                this.controller.segmentSink.stopAndFlush();
                return;
            }
        } else {
            AudioPlayer audioPlayer = this.controller.segmentSink;
            // Pausing returns early when the player has no track or is already paused, so a second
            // pause message does nothing.
            if (audioPlayer.trackMissing) {
                return;
            }
            StringBuilder sb = StringUtils2.newStringBuilder("Pause play;  current state:");
            sb.append(audioPlayer.audioTrack.getPlayState());
            LogUtil.logWarn(sb.toString());
            if (audioPlayer.paused) {
                return;
            }
            if (audioPlayer.inputStream != null) {
                // Marks the input stream at its current position with writtenBytes as the read
                // limit, so it can later be reset to this point.
                audioPlayer.inputStream.mark(audioPlayer.writtenBytes);
            }
            audioPlayer.paused = true;
            audioPlayer.isNeedPlaying = true;
            try {
                // The head position is saved before pausing; an IllegalStateException from the
                // track is logged and the paused state still stands.
                audioPlayer.lastPosition = audioPlayer.audioTrack.getPlaybackHeadPosition();
                audioPlayer.audioTrack.pause();
            } catch (IllegalStateException e) {
                LogUtil.logInfo("IllegalStateException:" + e.getMessage());
            }
            PlaybackCallbackHolder taskCallback = audioPlayer.callback;
            String str = audioPlayer.currentTaskId;
            TtsEngineController.PlaybackCallback playbackListener = (TtsEngineController.PlaybackCallback) taskCallback;
            // Only tasks the playback callback tracks get a pause event; their audioDrained flag
            // is moved into stopped and then cleared.
            if (playbackListener.activeIds.contains(str)) {
                TtsEngineController ttsEngineController3 = playbackListener.controller;
                playbackListener.stopped = ttsEngineController3.audioDrained;
                ttsEngineController3.audioDrained = false;
                TtsController ttsController = ((TtsController.TtsListener) ttsEngineController3.synthesisListener).controller;
                if (ttsController.listener == null || str == null) {
                    return;
                }
                LogUtil.logWarn("CALLBACK:[" + str + "] onDispatchPause;");
                // Event 3 is sent only when both the task listener and the current task id are
                // non-null.
                ttsController.listener.onTaskEvent(3, str, null);
                return;
            }
            return;
        }
    }
}
