/*
 * Handles the reply to an effect's download-URL lookup. On a result it copies downloadUrl into
 * content.g and the name into content.p, then asks the view model to download at the two
 * positions. On an error it posts a CutInfo naming the failed item to downloadFailData.
 */
package app.ui.materials;

import animation.CutInfo;

import app.download3.DownloadCallback;
import app.download4.MaterialsDownLoadUrlResp;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;

/**
 * Takes the download URL the material service gives for an effect and starts its download; when
 * no URL comes, the effect's download fails at its position.
 */
public final class EffectDownloadUrlCallback implements DownloadCallback {
    public final MaterialsViewModel2 viewModel;
    public final MaterialsCutContent content;
    public final int previousPosition;
    public final int position;

    public EffectDownloadUrlCallback(MaterialsViewModel2 viewModel, MaterialsCutContent content, int previousPosition, int position) {
        this.viewModel = viewModel;
        this.content = content;
        this.previousPosition = previousPosition;
        this.position = position;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects a MaterialsDownLoadUrlResp; any other result type throws
        // ClassCastException.
        MaterialsDownLoadUrlResp response = (MaterialsDownLoadUrlResp) result;
        content.g = response.downloadUrl;
        content.p = response.name;
        viewModel.downloadMaterial(previousPosition, position, content);
    }

    @Override
    public void onUpdate(Object result) {
        // An update counts as a new success, so each update starts another download with the URL
        // it carries.
        onSuccess(result);
    }

    @Override
    public void onError(MaterialsException exception) {
        // previousPosition goes into selectedIndex, position into both offsets and content.c into
        // name. This lets a downloadFailData observer find the cell whose download failed.
        CutInfo cutInfo = new CutInfo();
        cutInfo.selectedIndex = previousPosition;
        cutInfo.startOffset = position;
        cutInfo.endOffset = position;
        cutInfo.name = content.c;
        cutInfo.content = content;
        viewModel.downloadFailData.postValue(cutInfo);
    }
}
