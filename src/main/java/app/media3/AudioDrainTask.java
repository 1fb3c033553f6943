/*
 * Runs EncodeMuxer.drainAudio on the current thread and reports an IllegalStateException from it
 * through onError, unless the muxer was already stopped or has no callback; other exceptions pass
 * through.
 */
package app.media3;

import app.log.LogUtils;

public final class AudioDrainTask implements Runnable {
    public final EncodeMuxer recorder;

    public AudioDrainTask(EncodeMuxer encodeMuxer) {
        this.recorder = encodeMuxer;
    }

    @Override
    public final void run() {
        EncodeMuxer encodeMuxer = this.recorder;
        Thread.currentThread().setName("R_A_Start");
        try {
            int i = LogUtils.NONE;
            EncodeMuxer.drainAudio(encodeMuxer);
        } catch (IllegalStateException e) {
            if (!encodeMuxer.stopped) {
                EncodeMuxer.EncodeCallback encodeCallback = encodeMuxer.config.callback;
                if (encodeCallback != null) {
                    e.getMessage();
                    encodeCallback.onError();
                }
            }
            // Set on every IllegalStateException, whether or not the error was reported.
            encodeMuxer.videoFinished = true;
        }
    }
}
