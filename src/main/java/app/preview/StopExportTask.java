/*
 * Shuts down every editor in editorManager.b_4 under that editor's lock, then empties the list.
 * For each editor it clears pending messages on the handler of editor.G, calls F() and E() on the
 * timeline and clears y. If G's state is still RUNNABLE, it then sends messages 11, 3 and 2 in
 * that order and drops G.
 */
package app.preview;

import android.os.Handler;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import app.log.LogUtils;

public final class StopExportTask implements Runnable {
    public final com.huawei.hms.videoeditor.sdk.b editorManager;

    public StopExportTask(com.huawei.hms.videoeditor.sdk.b editorManager) {
        this.editorManager = editorManager;
    }

    @Override
    public void run() {
        LogUtils.logDebug("stop editor");
        Thread.currentThread().setName("Stop Export");
        for (HuaweiVideoEditor editor : editorManager.b_4) {
            synchronized (editor) {
                // Both handler steps depend on G reporting RUNNABLE; otherwise G is kept and only
                // a log line is written.
                if (editor.G != null && editor.G.c() != null && editor.G.getState() == Thread.State.RUNNABLE) {
                    editor.G.c().removeCallbacksAndMessages(null);
                } else {
                    LogUtils.logInfo("stopVideoExport renderThread or Handler null renderThread:" + editor.G);
                }
                editor.m().F();
                editor.m().E();
                editor.y = false;
                if (editor.G != null && editor.G.c() != null && editor.G.getState() == Thread.State.RUNNABLE) {
                    Handler mHandler = editor.G.c();
                    mHandler.sendMessage(mHandler.obtainMessage(11));
                    mHandler = editor.G.c();
                    mHandler.sendMessage(mHandler.obtainMessage(3));

                    mHandler = editor.G.c();
                    mHandler.sendMessage(mHandler.obtainMessage(2));
                    editor.G = null;
                }
            }
        }
        editorManager.b_4.clear();
    }
}
