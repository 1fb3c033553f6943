package effects.release;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.d;
import com.huawei.hms.videoeditor.sdk.lane.c;

import app.log.LogUtils;
import callback.SuccessCallback;
import thumbnail.AsyncCallbacks;

/**
 * Callback for asynchronous reverse operation
 */
public final class ReverseFinishHandler implements AsyncCallbacks.FinishListener {
    public final String sourcePath;
    public final c lane;
    public final int index;
    public final String targetPath;
    public final SuccessCallback callback;

    public ReverseFinishHandler(c lane, SuccessCallback callback, String sourcePath, int index, String targetPath) {
        this.lane = lane;
        this.callback = callback;
        this.sourcePath = sourcePath;
        this.index = index;
        this.targetPath = targetPath;
    }

    /**
     * On failure only onFailure runs. On success the asset at index is updated only if lane.A
     * returns true. callback is optional, and every call on it is null-guarded.
     */
    @Override
    public final void onFinished(String reversePath, boolean success) {
        if (!success) {
            LogUtils.logInfo("reverse onFinished failed");
            if (callback != null) {
                callback.onFailure();
            }
        } else {
            if (lane.A(sourcePath, index, false, true, 0, 0)) {
                HuaweiVideoEditor editor = lane.m.get();
                // If this yields null, it returns without calling either callback method.
                if (editor == null) {
                    return;
                }
                editor.w(lane.k.c_3);
                HVEAsset asset = lane.i(index);
                // Only an asset of type d records targetPath. Success is reported whatever the
                // asset type.
                if (asset instanceof d) {
                    ((d) asset).e0_3 = true;
                    ((d) asset).f0 = targetPath;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }
    }
}
