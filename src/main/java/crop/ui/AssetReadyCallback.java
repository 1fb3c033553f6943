/*
 * Editor callback that takes the first asset of lane v(0) from editor.m() and posts a
 * CropSetupTask for it to the UI thread, since that task changes views. A null editor or m()
 * result makes it do nothing, and a null asset is only logged.
 */
package crop.ui;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

import app.log.LogUtils;

public final class AssetReadyCallback implements HuaweiVideoEditor.i_2 {
    public final CropNewActivity activity;

    public AssetReadyCallback(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        if (activity.editor != null && activity.editor.m() != null) {
            HVEAsset mAsset = (HVEAsset) activity.editor.m().v(0).e_3.get(0);
            if (mAsset == null) {
                LogUtils.logInfo( "there is no asset in lane");
                return;
            }
            activity.runOnUiThread(new CropSetupTask(activity, mAsset));
        }
    }
}
