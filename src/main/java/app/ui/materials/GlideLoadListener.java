/*
 * Tracks pending image loads for a MaterialsCutAdapter and reports material use. On success it
 * removes the content's c key from the adapter's loadingImages map, and the report is sent only
 * when that leaves the map empty. The report uses the adapter's pendingIndex, the current time,
 * true and 200. A failure reports immediately with false and -1.
 */
package app.ui.materials;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.analytics.MaterialUseEvent;
import app.log.LogUtils;
import image.ImageLoadListener;

import com.bumptech.glide.load.engine.GlideException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutAdapter;

import java.util.Map;

public final  class GlideLoadListener implements ImageLoadListener<Drawable> {
    public final MaterialsCutAdapter viewModel;
    public final MaterialsCutContent content;
    public GlideLoadListener(MaterialsCutAdapter viewModel,MaterialsCutContent content){
    this.viewModel = viewModel;
    this.content = content;
    }

    @Override
    public void onSuccess(Object resource) {
        Drawable resource1 = (Drawable) resource;
        final MaterialsCutAdapter viewModel = this.viewModel;
        MaterialsCutContent input = this.content;
        if (input != null) {
            Map localMaterialsMap = viewModel.loadingImages;
            // If the content is null or the map is already empty, no report is sent and the log
            // line below runs, even when the content is present.
            if (localMaterialsMap.size() != 0) {
                localMaterialsMap.remove(input.c);
                // Report once every pending image has finished loading.
                if (localMaterialsMap.size() == 0) {
                    LogUtils.logWarn("HianalyticsEvent10007 postEvent");
                    MaterialUseEvent.reportUse(input, viewModel.pendingIndex, System.currentTimeMillis(), true, 200);
                }
                return;
            }
        }
        LogUtils.logInfo("input materials is null");
    }

    @Override
    public void onFailure(@Nullable GlideException e) {
        // A failure leaves the map untouched and passes the content as it is, even when it is
        // null.
        MaterialUseEvent.reportUse(content, viewModel.pendingIndex, System.currentTimeMillis(), false, -1);
    }

}
