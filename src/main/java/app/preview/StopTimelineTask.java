/*
 * Calls E() on the editor's timeline when one exists, then counts doneLatch down so that a waiting
 * caller proceeds even without a timeline.
 */
package app.preview;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;

import java.util.concurrent.CountDownLatch;

/**
 * 停止timelineHandler
 *
 */
public final class StopTimelineTask implements Runnable {
    public final HuaweiVideoEditor editor;
    public final CountDownLatch doneLatch;

    public StopTimelineTask(HuaweiVideoEditor editor, CountDownLatch doneLatch) {
        this.editor = editor;
        this.doneLatch = doneLatch;
    }

    @Override
    public void run() {
        if (editor.m() != null) {
            editor.m().E();
        }
        doneLatch.countDown();
    }
}
