/*
 * Waits on editor.H, then starts a pending export for editor.A, sends message 11 to the handler of
 * editor.G and calls editor.r(). InterruptExportTask counts H down to zero, which wakes this task.
 * By then A is null, so the export is skipped.
 */
package app.preview;

import android.os.Handler;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import app.log.LogUtils;
import app.media3.TaskExecutor;
import app.timeline.command.ExportTask;

public final class CompileEndTask implements Runnable {
    public final HuaweiVideoEditor editor;

    public CompileEndTask(HuaweiVideoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("CP_END");
        try {
            editor.H.await();
        } catch (InterruptedException e) {
            LogUtils.logInfo("record interrupted error");
        }

        if (editor.A != null) {
            if (!editor.A.started) {
                if (!editor.A.released) {
                    // Set before posting so that a later run sees the export as begun and does not
                    // post it again.
                    editor.A.started = true;
                    TaskExecutor.SingletonHolder.INSTANCE.post(new ExportTask(editor.A, 1));
                }
            }
        }
        Handler mHandler;
        // Without a handler, nothing is sent and editor.r() is skipped as well.
        if (editor.G == null || editor.G.c() == null) {
            LogUtils.logInfo("startRealCompile renderThread or handler null return render:" + editor.G);
            return;
        }

        mHandler = editor.G.c();
        mHandler.sendMessage(mHandler.obtainMessage(11));

        editor.r();
    }
}
