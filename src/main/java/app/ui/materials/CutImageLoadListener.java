package app.ui.materials;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.analytics.MaterialUseEvent;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;
import image.ImageLoadListener;
import app.log.LogUtils;

/**
 * Reports material use once every thumbnail pending in loadingImages has loaded.
 */
public final class CutImageLoadListener implements ImageLoadListener<Drawable> {
    public final MaterialsCutContent content;
    public final MaterialsCutAdapter presenter;

    public CutImageLoadListener(MaterialsCutAdapter textBubbleManager, MaterialsCutContent materialsCutContent) {
        this.presenter = textBubbleManager;
        this.content = materialsCutContent;
    }

    @Override // image.ImageLoadListener
    public final void onSuccess(Object obj) {
        Drawable drawable = (Drawable) obj;
        MaterialsCutAdapter textBubbleManager = this.presenter;
        MaterialsCutContent materialsCutContent = this.content;
        // Returns early when content is null or loadingImages is already empty, so the success report is sent
        // at most once.
        if (materialsCutContent == null || textBubbleManager.loadingImages.size() == 0) {
            LogUtils.logInfo("input materials is null");
            return;
        }
        // Only the load that empties loadingImages sends the success report.
        textBubbleManager.loadingImages.remove(materialsCutContent.c);
        if (textBubbleManager.loadingImages.size() == 0) {
            LogUtils.logWarn("HianalyticsEvent10007 postEvent");
            MaterialUseEvent.reportUse(materialsCutContent, textBubbleManager.pendingIndex, System.currentTimeMillis(), true, 200);
        }
    }

    @Override // image.ImageLoadListener
    public final void onFailure(@Nullable GlideException glideException) {
        // A failure is reported at once with -1, and the id stays in loadingImages.
        MaterialUseEvent.reportUse(this.content, this.presenter.pendingIndex, System.currentTimeMillis(), false, -1);
    }
}
