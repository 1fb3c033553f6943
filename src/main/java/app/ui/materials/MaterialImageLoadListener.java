package app.ui.materials;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.analytics.MaterialUseEvent;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentAdapter;
import image.ImageLoadListener;
import app.log.LogUtils;

/**
 * Reports material use once all thumbnails pending in the adapter's map indexMap have loaded.
 */
public final class MaterialImageLoadListener implements ImageLoadListener<Drawable> {
    public final MaterialsCutContent content;
    public final CutContentAdapter presenter;

    public MaterialImageLoadListener(CutContentAdapter cutContentAdapter, MaterialsCutContent materialsCutContent) {
        this.presenter = cutContentAdapter;
        this.content = materialsCutContent;
    }

    @Override // image.ImageLoadListener
    public final void onSuccess(Object obj) {
        Drawable drawable = (Drawable) obj;
        CutContentAdapter cutContentAdapter = this.presenter;
        MaterialsCutContent materialsCutContent = this.content;
        // Returns early when content is null or indexMap is already empty, so a report never goes out a
        // second time.
        if (materialsCutContent == null || cutContentAdapter.indexMap.size() == 0) {
            LogUtils.logInfo("input materials is null");
            return;
        }
        // Only the load that empties indexMap triggers the success report, so one report covers the whole
        // batch.
        cutContentAdapter.indexMap.remove(materialsCutContent.c);
        if (cutContentAdapter.indexMap.size() == 0) {
            LogUtils.logWarn("HianalyticsEvent10007 postEvent");
            MaterialUseEvent.reportUse(materialsCutContent, cutContentAdapter.selectedIndex, System.currentTimeMillis(), true, 200);
        }
    }

    @Override // image.ImageLoadListener
    public final void onFailure(@Nullable GlideException glideException) {
        // Each failure is reported at once with -1 and leaves its id in indexMap, so it cannot empty and
        // the success report never goes out.
        MaterialUseEvent.reportUse(this.content, this.presenter.selectedIndex, System.currentTimeMillis(), false, -1);
    }
}
