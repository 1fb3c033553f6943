/*
 * Carries the added word asset and its listener; when the editor calls b, selection is posted as a
 * WordAssetRunnable to the fragment's activity UI thread.
 */
package menu.listener;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;

public final class WordAssetCallback implements HuaweiVideoEditor.i_2 {
    public final HVEWordAsset asset;
    public final AddTextStickerListener listener;

    public WordAssetCallback(AddTextStickerListener listener, HVEWordAsset wordAsset) {
        this.listener = listener;
        this.asset = wordAsset;
    }

    @Override
    public void b() {
        listener.fragment.e.runOnUiThread(new WordAssetRunnable(this));
    }
}
