package app.ui.materials;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.analytics.MaterialUseEvent;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsAdapter;
import image.ImageLoadListener;
import app.log.LogUtils;

/**
 * Sends one success report once selectedMap has emptied; each failure is reported on its own.
 */
public final class TemplateImageLoadListener implements ImageLoadListener<Drawable> {
    public final MaterialsAdapter presenter;
    public final MaterialsCutContent content;

    public TemplateImageLoadListener(MaterialsAdapter materialsAdapter, MaterialsCutContent materialsCutContent) {
        this.presenter = materialsAdapter;
        this.content = materialsCutContent;
    }

    @Override
    public void onSuccess(Object obj) {
        Drawable drawable = (Drawable) obj;
        // A null content or an empty selectedMap returns early, so the success report cannot repeat.
        if (content == null || presenter.selectedMap.size() == 0) {
            LogUtils.logInfo("input materials is null");
            return;
        }
        // Only the removal that leaves selectedMap empty sends the success report.
        presenter.selectedMap.remove(content.c);
        if (presenter.selectedMap.size() == 0) {
            int logLevel = LogUtils.logLevel;
            MaterialUseEvent.reportUse(content, presenter.selectedIndex, System.currentTimeMillis(), true, 200);
        }
    }

    @Override
    public void onFailure(@Nullable GlideException glideException) {
        // A failure reports -1 and leaves the id in selectedMap.
        MaterialUseEvent.reportUse(content, presenter.selectedIndex, System.currentTimeMillis(), false, -1);
    }
}
