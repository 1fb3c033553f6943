package app.ui.materials;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.analytics.MaterialUseEvent;
import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.pa_2;
import image.ImageLoadListener;
import app.log.LogUtils;

/**
 * Sends one success report once l has emptied; each failure is reported on its own.
 */
public final class TemplateImageLoadListener implements ImageLoadListener<Drawable> {
    public final pa_2 presenter;
    public final MaterialsCutContent content;

    public TemplateImageLoadListener(pa_2 materialsAdapter, MaterialsCutContent materialsCutContent) {
        this.presenter = materialsAdapter;
        this.content = materialsCutContent;
    }

    @Override
    public void onSuccess(Object obj) {
        Drawable drawable = (Drawable) obj;
        // A null content or an empty l returns early, so the success report cannot repeat.
        if (content == null || presenter.l.size() == 0) {
            LogUtils.logInfo("input materials is null");
            return;
        }
        // Only the removal that leaves l empty sends the success report.
        presenter.l.remove(content.c);
        if (presenter.l.size() == 0) {
            int logLevel = LogUtils.logLevel;
            MaterialUseEvent.reportUse(content, presenter.m, System.currentTimeMillis(), true, 200);
        }
    }

    @Override
    public void onFailure(@Nullable GlideException glideException) {
        // A failure reports -1 and leaves the id in l.
        MaterialUseEvent.reportUse(content, presenter.m, System.currentTimeMillis(), false, -1);
    }
}
