/*
 * Forwards a download-URL response for one content item to
 * MaterialsRepository.publishDownloadEvent, along with the two positions captured at construction.
 * Success and update are handled the same way. An error logs its message and publishes with a null
 * response and null content, so the listener receives an event whose content is null.
 */
package app.ui.materials;

import app.log.LogUtils;
import app.download3.DownloadCallback;
import app.download4.MaterialsDownLoadUrlResp;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

public final class DownloadResultCallback implements DownloadCallback {
    public final MaterialsRepository repository;
    public final int position;
    public final MaterialsCutContent content;
    public final int previousPosition;

    /**
     * The constructor takes previousPosition before position, so callers must pass the arguments
     * in that order and not in field order.
     */
    public DownloadResultCallback(MaterialsRepository repository, MaterialsCutContent content, int previousPosition, int position) {
        this.repository = repository;
        this.content = content;
        this.previousPosition = previousPosition;
        this.position = position;
    }

    @Override
    public void onSuccess(Object resp) {
        MaterialsDownLoadUrlResp r = (MaterialsDownLoadUrlResp) resp;
        MaterialsRepository.publishDownloadEvent(repository, r, content, previousPosition, position);
    }

    @Override
    public void onUpdate(Object resp) {
        MaterialsDownLoadUrlResp r = (MaterialsDownLoadUrlResp) resp;
        MaterialsRepository.publishDownloadEvent(repository, r, content, previousPosition, position);
    }

    @Override
    public void onError(MaterialsException e) {
        LogUtils.logInfo(e.getMessage());
        MaterialsRepository.publishDownloadEvent(repository, null, null, previousPosition, position);
    }
}
