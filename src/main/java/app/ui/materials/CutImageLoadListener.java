package app.ui.materials;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.analytics.MaterialUseEvent;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.ma_2;
import image.ImageLoadListener;
import app.log.LogUtils;

/**
 * Reports material use once every thumbnail pending in the set l has loaded.
 */
public final class CutImageLoadListener implements ImageLoadListener<Drawable> {
    public final MaterialsCutContent content;
    public final ma_2 presenter;

    public CutImageLoadListener(ma_2 textBubbleManager, MaterialsCutContent materialsCutContent) {
        this.presenter = textBubbleManager;
        this.content = materialsCutContent;
    }

    @Override // image.ImageLoadListener
    public final void onSuccess(Object obj) {
        Drawable drawable = (Drawable) obj;
        ma_2 textBubbleManager = this.presenter;
        MaterialsCutContent materialsCutContent = this.content;
        // Returns early when content is null or l is already empty, so the success report is sent
        // at most once.
        if (materialsCutContent == null || textBubbleManager.l.size() == 0) {
            LogUtils.logInfo("input materials is null");
            return;
        }
        // Only the load that empties l sends the success report.
        textBubbleManager.l.remove(materialsCutContent.c);
        if (textBubbleManager.l.size() == 0) {
            LogUtils.logWarn("HianalyticsEvent10007 postEvent");
            MaterialUseEvent.reportUse(materialsCutContent, textBubbleManager.m, System.currentTimeMillis(), true, 200);
        }
    }

    @Override // image.ImageLoadListener
    public final void onFailure(@Nullable GlideException glideException) {
        // A failure is reported at once with -1, and the id stays in l.
        MaterialUseEvent.reportUse(this.content, this.presenter.m, System.currentTimeMillis(), false, -1);
    }
}
