/*
 * Stops export on each editor in editorManager.b_4 while holding that editor's lock. It stops and
 * drops editor.A, calls f_3.a(), clears y and m().o, and counts H down to zero. Unlike
 * StopExportTask, it leaves b_4 filled.
 */
package app.preview;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import app.log.LogUtils;

public final class InterruptExportTask implements Runnable {
    public final com.huawei.hms.videoeditor.sdk.b editorManager;

    public InterruptExportTask(com.huawei.hms.videoeditor.sdk.b editorManager) {
        this.editorManager = editorManager;
    }

    @Override
    public void run() {
        LogUtils.logDebug("interruptVideoExport");
        for (HuaweiVideoEditor mEditor : editorManager.b_4) {
            synchronized (mEditor) {
                if (mEditor.A != null) {
                    mEditor.A.stop();
                    mEditor.A = null;
                }
                mEditor.f_3.a();
                mEditor.y = false;
                if (mEditor.H != null) {
                    // Counting down to zero releases any thread blocked in H.await, such as
                    // CompileEndTask.
                    while (mEditor.H.getCount() > 0) {
                        mEditor.H.countDown();
                    }
                }
                if (mEditor.m() != null) {
                    mEditor.m().o = null;
                }
            }
        }
    }
}
