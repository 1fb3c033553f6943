/*
 * Handles a font click in the text-style fragment by moving the adapter selection to the new
 * position and starting a material download. If the clicked content has an empty g, it first
 * queries a download URL through MaterialsManager and fills g and p from the response before
 * downloading. The content is registered in downloadingFonts, keyed by its c value, before
 * downloadMaterial receives the old and new positions. If the query fails, the selection is
 * restored, the clicked row is refreshed and an error toast is shown.
 */
package text;

import android.text.TextUtils;

import app.download3.DownloadCallback;
import app.download3.MaterialsManager;

import app.log.LogUtils;

import app.material2.DownloadEvent;

import app.download4.MaterialsDownLoadUrlResp;

import messaging.ToastUtils;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment.EditTextStyleFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.TextFontAdapter;

public final class FontSelectCallback implements TextFontAdapter.OnFontClickListener
{
    public final EditTextStyleFragment fragment;

    public FontSelectCallback(EditTextStyleFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void a(final int newPos, final int contentIndex)
    {
        System.currentTimeMillis();

        // originPos is captured before the overwrite so the callbacks can restore or pass on the
        // previous selection.
        final int originPos = fragment.fontAdapter.selectedPosition;
        fragment.fontAdapter.selectedPosition = newPos;

        final MaterialsCutContent newContent = fragment.fonts.get(contentIndex);
        // Content that already has g skips the query and goes straight to the download at the end
        // of the method.
        if (TextUtils.isEmpty(newContent.g)) {
            DownloadEvent downloadEvent = new DownloadEvent();
            downloadEvent.materialsId = newContent.c;
            MaterialsManager.queryDownloadUrl(downloadEvent, new DownloadCallback() {
                @Override
                public void onSuccess(Object result) {
                    MaterialsDownLoadUrlResp response = (MaterialsDownLoadUrlResp) result;
                    // onSuccess and onUpdate do the same work, so either callback fills the URL
                    // and name and starts the download.
                    newContent.g = response.downloadUrl;
                    newContent.p = response.name;
                    fragment.fontAdapter.downloadingFonts.put(newContent.c, newContent);
                    // Example: clicking position 3 while position 1 was selected calls
                    // downloadMaterial(1, 3, newContent).
                    fragment.materialsViewModel.downloadMaterial(originPos, newPos, newContent);
                }

                @Override
                public void onUpdate(Object result) {
                    MaterialsDownLoadUrlResp response = (MaterialsDownLoadUrlResp) result;
                    newContent.g = response.downloadUrl;
                    newContent.p = response.name;
                    fragment.fontAdapter.downloadingFonts.put(newContent.c, newContent);
                    fragment.materialsViewModel.downloadMaterial(originPos, newPos, newContent);
                }

                @Override
                public void onError(MaterialsException e) {
                    // 只在点击新的字体时才需要 如果失败 选中状态复原
                    if (originPos != newPos) {
                        fragment.fontAdapter.selectedPosition = originPos;
                    }
                    // The clicked row is refreshed even when both positions match, so its view
                    // redraws after the failure.
                    fragment.fontAdapter.notifyItemChanged(newPos);
                    LogUtils.logInfo(e.getMessage());
                    ToastUtils.makeText(fragment.context, fragment.getString(R.string.result_illegal));
                    ToastUtils.show();
                }
            });
            // Returning here stops the direct download below from running before the URL is known;
            // the callbacks start it instead.
            return;
        }

        fragment.fontAdapter.downloadingFonts.put(newContent.c, newContent);
        fragment.materialsViewModel.downloadMaterial(originPos, newPos, newContent);
    }
}
