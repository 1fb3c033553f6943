package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;

/**
 * Selects the new asset as a WORD material, then frames the material framed last again, only when there is one.
 */
public final class WordAssetRunnable implements Runnable {
    public final WordAssetCallback callback;

    public WordAssetRunnable(WordAssetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MaterialEditData materialType = new MaterialEditData(callback.asset, MaterialEditData.MaterialType.WORD);
        callback.listener.fragment.q.frameMaterial(materialType);
        if (callback.listener.fragment.m.framedMaterial != null) {
            callback.listener.fragment.m.reframe(callback.listener.fragment.m.framedMaterial);
        }
    }
}
