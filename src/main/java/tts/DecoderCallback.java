/*
 * Receives decoded audio frames for one decoding pass and routes each one two ways: readonly
 * frames are reported to the controller's synthesis listener with a running position, and
 * non-hidden frames are queued on the controller's segment sink for playback. The position is the
 * frame's checksum plus this pass's frame index plus the controller's flushState. onCompleted
 * folds the final index back into flushState before waking the controller's processing. For
 * "chinese" and "english" every frame is passed on; for other languages a size-based rule drops
 * some frames.
 */
package tts;

import util.StringUtils2;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import ai.dubbing.AudioChunk;
import ai.dubbing.DubbingError;
import ai.dubbing.TtsController;
import util.log.LogUtil;

public final class DecoderCallback implements AudioDecoderListener {
    public final TtsEngineController controller;
    /**
     * Start of this pass in milliseconds, used only for the completion message.
     */
    public final long startTime;
    /**
     * Counts frames at a positive position since the last 94-byte frame; drives the drop rule.
     */
    public int counter;
    /**
     * Index of the last reported readonly frame; starts at -1 so the first gets 0, and is rolled
     * back for dropped frames so positions have no gaps.
     */
    public int index;

    public DecoderCallback(TtsEngineController ttsEngineController, long j2) {
        this.controller = ttsEngineController;
        this.startTime = j2;
        this.index = -1;
        this.counter = 0;
    }

    @Override
    public final void onFrame(ChunkHeader chunkHeader) {
        int i;
        if (chunkHeader.readonly) {
            AudioChunk audioChunk = new AudioChunk(chunkHeader.getData().clone());
            Pair pair = new Pair<>(chunkHeader.priority, chunkHeader.flags);
            this.index++;
            if (TextUtils.equals(this.controller.params.language, "chinese") || TextUtils.equals(this.controller.params.language, "english")) {
                TtsEngineController ttsEngineController = this.controller;
                TtsEngineController.SynthesisListener synthesisListener = ttsEngineController.synthesisListener;
                if (synthesisListener != null) {
                    String name = chunkHeader.name;
                    int position = chunkHeader.checksum + this.index + ttsEngineController.flushState;
                    new Bundle();
                    synthesisListener.onAudioAvailable(name, audioChunk, position, pair);
                }
                i = 0;
            } else {
                // For other languages i is the frame's position; a 94-byte frame at a positive
                // position resets counter, and each frame at a positive position then increments
                // it.
                i = chunkHeader.checksum + this.index + this.controller.flushState;
                if (i > 0) {
                    if (chunkHeader.getData().length == 94) {
                        this.counter = 0;
                    }
                    this.counter++;
                }
                // A frame is dropped when its position is above 4 and it is among the first four
                // since the reset, or when it is 1058 bytes. Example: a 94-byte frame at position
                // 7 sets counter to 1 and is dropped; the next three frames also compute position
                // 7 and are dropped; the fifth is reported at position 7.
                if ((i > 4 && this.counter > 0 && this.counter <= 4) || chunkHeader.getData().length == 1058) {
                    this.index--;
                } else {
                    TtsEngineController ttsEngineController2 = this.controller;
                    TtsEngineController.SynthesisListener synthesisListener2 = ttsEngineController2.synthesisListener;
                    if (synthesisListener2 != null) {
                        String name = chunkHeader.name;
                        int position = chunkHeader.checksum + this.index + ttsEngineController2.flushState;
                        new Bundle();
                        synthesisListener2.onAudioAvailable(name, audioChunk, position, pair);
                    }
                }
            }
        } else {
            i = 0;
        }
        // Playback queuing repeats the same drop test with i and counter as left above; for frames
        // that are not readonly i is 0, so only 1058-byte frames are held back.
        if (!chunkHeader.hidden) {
            if (TextUtils.equals(this.controller.params.language, "chinese") || TextUtils.equals(this.controller.params.language, "english")) {
                TtsEngineController ttsEngineController3 = this.controller;
                ttsEngineController3.segmentSink.enqueueAudio(chunkHeader);
                TtsEngineController ttsEngineController4 = this.controller;
                // Only the first queued frame clears waitingFirstFrame and logs the delay since
                // the controller's startTimeMillis.
                if (ttsEngineController4.waitingFirstFrame) {
                    ttsEngineController4.waitingFirstFrame = false;
                    LogUtil.logWarn("Time cost for the first frame playback delay: " + (System.currentTimeMillis() - this.controller.startTimeMillis) + "ms");
                    return;
                }
                return;
            }
            if (i <= 4 || this.counter <= 0 || this.counter > 4) {
                if (chunkHeader.getData().length == 1058) {
                    return;
                }
                this.controller.segmentSink.enqueueAudio(chunkHeader);
                TtsEngineController ttsEngineController5 = this.controller;
                if (ttsEngineController5.waitingFirstFrame) {
                    ttsEngineController5.waitingFirstFrame = false;
                    LogUtil.logWarn("Time cost for the first frame playback delay: " + (System.currentTimeMillis() - this.controller.startTimeMillis) + "ms");
                }
            }
        }
    }

    @Override
    public final void onError(String str, String str2) {
        LogUtil.logInfo("Receive player error taskId[" + str + "] errorCode[203] errorMsg[" + str2 + "]");
        // The decoder error is forwarded under task id str only if a synthesis listener is set.
        TtsEngineController.SynthesisListener synthesisListener = this.controller.synthesisListener;
        if (synthesisListener != null) {
            synthesisListener.onError(str, new DubbingError(11305, str2, "0203"));
        }
    }

    @Override
    public final void onCompleted() {
        // Frees the segment and adds the final index, which is one less than the number of
        // readonly frames kept and -1 if none arrived, to flushState so the next pass continues
        // positions from there.
        this.controller.segmentBusy = false;
        this.controller.flushState += this.index;
        StringBuilder sb = StringUtils2.newStringBuilder("Decoder completed; currentIndex[");
        sb.append(this.controller.flushState);
        sb.append("]time=[");
        sb.append(System.currentTimeMillis() - this.startTime);
        sb.append("]");
        int logLevel = LogUtil.logLevel;
        this.controller.wakeProcessing();
    }
}
