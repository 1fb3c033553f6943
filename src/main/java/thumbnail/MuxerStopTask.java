/*
 * Finishes a MuxerWriter recording on a worker thread. It waits on doneLatch, stops the muxer,
 * reports the outcome to the owning VideoReverser's finish handler, and deletes the output file if
 * the recording was interrupted. Success is the negation of recorder.interrupted, reported with
 * status "interrupt" on failure and an empty status otherwise.
 */
package thumbnail;

import app.log.LogUtils;
import effects.release.ReverseFinishHandler;

import java.io.File;

/**
 * Muxer stopping handler
 */
public final class MuxerStopTask implements Runnable {
    public final MuxerWriter recorder;

    public MuxerStopTask(MuxerWriter recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        String status = "";

        try {
            // Wait for encoder to complete
            this.recorder.doneLatch.await();
        } catch (InterruptedException e) {
            LogUtils.logInfo("" + e.getMessage());
        }
        // An IllegalStateException from stop is only logged, so the listener below is still
        // notified.
        try {
            if (this.recorder.muxer != null) {
                this.recorder.muxer.stop();
            }
        }catch (IllegalStateException e){
            LogUtils.logInfo(e.getMessage());
        }

        if (this.recorder.listener != null) {
            boolean success = !this.recorder.interrupted;
            if (this.recorder.interrupted) {
                status = "interrupt";
            }

            // The listener is cast to MuxerListenerAdapter to reach its owner; nothing is reported
            // once the owner is released or has no finish handler.
            MuxerListenerAdapter listener = (MuxerListenerAdapter) this.recorder.listener;
            VideoReverser owner = listener.owner;
            if (!owner.released && null != owner.finishHandler) {
                ReverseFinishHandler handler = (ReverseFinishHandler) owner.finishHandler;
                handler.onFinished(status, success);
            }
        }

        // An interrupted recording leaves an incomplete file behind
        if (this.recorder.interrupted && !new File(this.recorder.outputPath).delete()) {
            LogUtils.logDebug("delete interrupt failed");
        }
    }
}
