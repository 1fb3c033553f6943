/*
 * Calls F() on the editor's timeline, then drops pending message 4 on the handler of
 * renderEditor.G and sends messages 2 and 3 in that order. It always counts doneLatch down at the
 * end, so a waiting caller proceeds whether or not a handler existed.
 */
package app.preview;

import android.os.Handler;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.util.concurrent.CountDownLatch;

import app.log.LogUtils;

/**
 * 停止visibleHandler
 *
 */
public final class StopVisibleTask implements Runnable {
    public final HuaweiVideoEditor editor;
    public final HuaweiVideoEditor renderEditor;

    public final CountDownLatch doneLatch;

    public StopVisibleTask(HuaweiVideoEditor editor, HuaweiVideoEditor renderEditor, CountDownLatch doneLatch) {
        this.editor = editor;
        this.renderEditor = renderEditor;
        this.doneLatch = doneLatch;
    }

    @Override
    public void run() {
        if (editor.m() != null) {
            editor.m().F();
        }
        if (renderEditor.G != null) {
            final Handler mHandler = renderEditor.G.c();
            if (mHandler != null) {
                // Throws NullPointerException if editor.I is null, before any message is removed
                // or sent.
                editor.I.getClass();
                mHandler.removeMessages(4);

                mHandler.sendMessage(mHandler.obtainMessage(2));

                mHandler.sendMessage(mHandler.obtainMessage(3));
            }
        } else {
            LogUtils.logInfo("Stop Editor visibleHandler editor or renderThread is null editor:" + renderEditor);
        }
        doneLatch.countDown();
    }
}
