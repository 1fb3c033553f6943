/*
 * A Runnable that inserts a freeze frame into a lane from an image file, then refreshes the
 * editor. The constructor captures the lane, the index, the split time, the start time and the
 * image path. run logs these values and builds a FreezeFrameTask from them.
 */
package app.ui.materials;

import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import app.log.LogUtils;
import app.media3.FreezeFrameTask;

public final class FreezeAnimationTask implements Runnable {
    public final long splitTime;
    public final String filePath;
    public final EditorViewModel ref;
    public final com.huawei.hms.videoeditor.sdk.lane.Lane textLane;
    public final int textLaneIndex;
    public final long startTime;

    /**
     * The arguments map in order to lane, index, split time, start time and path. Both times are
     * longs, so passing them swapped still compiles.
     */
    public FreezeAnimationTask(EditorViewModel editorRef, com.huawei.hms.videoeditor.sdk.lane.Lane lane, int i, long j, long j2, String str) {
        this.ref = editorRef;
        this.textLane = lane;
        this.textLaneIndex = i;
        this.splitTime = j;
        this.startTime = j2;
        this.filePath = str;
    }

    @Override
    public final void run() {
        int i = this.textLaneIndex;
        long j = this.splitTime;
        long j2 = this.startTime;
        String str = this.filePath;
        com.huawei.hms.videoeditor.sdk.lane.Lane lane = this.textLane;
        LogUtils.logDebug("insertFreezeAnimation assetIndex: " + i + " split: " + j + " startTime: " + j2 + " imagePath: " + str);
        // The preview, the selection and the track data are refreshed only when execute returns
        // true. A failed insert leaves the editor unchanged.
        if (new FreezeFrameTask(lane, i, j, j2, str).execute()) {
            EditorViewModel editorViewModel = this.ref;
            editorViewModel.X();
            editorViewModel.M("");
            editorViewModel.refreshTrackData();
        }
    }
}
