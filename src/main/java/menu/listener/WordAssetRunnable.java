package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.materialedit.MaterialEditData;

/**
 * Selects the new asset as a WORD material, then reapplies m.e only when it is set.
 */
public final class WordAssetRunnable implements Runnable {
    public final WordAssetCallback callback;

    public WordAssetRunnable(WordAssetCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MaterialEditData materialType = new MaterialEditData(callback.asset, MaterialEditData.MaterialType.WORD);
        callback.listener.fragment.q.d(materialType);
        if (callback.listener.fragment.m.e != null) {
            callback.listener.fragment.m.c(callback.listener.fragment.m.e);
        }
    }
}
