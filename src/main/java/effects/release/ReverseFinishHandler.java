/*
 * Receives progress and completion from a VideoReverser and passes them to an optional
 * SuccessCallback. On success it replaces the asset path at index in the lane, seeks the editor
 * and marks a video asset as reversed. A failed reverse or a failed replacement becomes onFail.
 */
package effects.release;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.lane.Lane;

import app.log.LogUtils;
import callback.SuccessCallback;
import thumbnail.VideoReverser;

/**
 * Callback for asynchronous reverse operation
 */
public final class ReverseFinishHandler implements VideoReverser.FinishListener {
    public final String sourcePath;
    public final Lane lane;
    public final int index;
    public final String targetPath;
    public final SuccessCallback callback;

    public ReverseFinishHandler(Lane lane, SuccessCallback callback, String sourcePath, int index, String targetPath) {
        this.lane = lane;
        this.callback = callback;
        this.sourcePath = sourcePath;
        this.index = index;
        this.targetPath = targetPath;
    }

    @Override
    public final void onProgress(long done, long total) {
        // Progress goes straight through; with no callback it is dropped.
        if (callback != null) {
            callback.onProgress(done, total);
        }
    }

    @Override
    public final void onFinished(String reversePath, boolean success) {
        // A failed reverse only logs and reports onFail; the lane is not touched.
        if (!success) {
            LogUtils.logInfo("reverse onFinished failed");
            if (callback != null) {
                callback.onFail();
            }
        } else {
            // A false result from the replacement is reported as onFail.
            if (lane.replaceAssetPath(sourcePath, index, false, true, 0, 0)) {
                HuaweiVideoEditor editor = lane.m.get();
                // If the editor reference is already cleared, the method returns without calling
                // the callback at all.
                if (editor == null) {
                    return;
                }
                editor.seekTimeLine(lane.timeLine.c_3);
                // Reads the asset back at the same index after the replacement.
                HVEAsset asset = lane.i(index);
                // Only a video asset records targetPath. Success is reported whatever the
                // asset type.
                if (asset instanceof VideoAsset) {
                    ((VideoAsset) asset).isReversed = true;
                    ((VideoAsset) asset).reverseSourcePath = targetPath;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFail();
                }
            }
        }
    }
}
