/*
 * Runs an AudioEncodeQueue's encode loop on the current thread, naming it R_A_Start. An
 * IllegalStateException is passed to the recorder's listener unless the recorder was stopped.
 */
package app.timeline.command;

import util.log.LogUtil;

public final class RecorderStarter implements Runnable {

    public final AudioEncodeQueue recorder;

    public RecorderStarter(AudioEncodeQueue recorder) {
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        String logInfo = null;
        AudioEncodeQueue recorder = this.recorder;
        Thread.currentThread().setName("R_A_Start");
        try {
            AudioEncodeQueue.encodeLoop(recorder);
        } catch (IllegalStateException e) {
            // An exception after stop is ignored. Otherwise the listener is notified, and the
            // warning is logged after the catch.
            if (!recorder.stopped) {
                AudioEncodeQueue.Callback2 callback2 =
                    recorder.info.listener;
                if (callback2 != null) {
                    ((com.huawei.hms.audioeditor.sdk.d) callback2).a();
                    logInfo = " builder.callback.onRecordFail() 3, exception:"
                        + e.getMessage();
                }
            }
        }
        if (logInfo != null) {
            LogUtil.logWarn(logInfo);
        }
    }
}
