/*
 * Converts a content-list response into a MaterialsCutContentResp and passes it to the listener,
 * or retries the request on error. Each returned item is copied field by field into a
 * MaterialsCutContent, and the paging values hasNextPage and total are copied as they are. On
 * error, slot 0 of the shared retryCounts array is bumped: the first two errors resend the stored
 * event with type 1003 through MaterialsDownloader.columnTask, and later ones go to
 * AudioUtils.notifyError.
 */
package app.separation;

import app.audio4.AudioUtils;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.EventDispatcher;
import app.http.task.ResultListener;
import app.material.ColumnContentListEvent;
import app.material.ContentListResponse;
import app.cut.CutContent;
import app.net.request.NetworkTaskHandler;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import materials.cut.MaterialsCutContentResp;
import util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MaterialsCutCallback implements ResultListener {

    /**
     * Only slot 0 is used here, for error retries, and increments go into the caller's array.
     */
    private final int[] retryCounts;

    private final MaterialsCallback listener;

    /**
     * The event that is changed and resent on error; onError resends this object, not the event it
     * receives.
     */
    private final ColumnContentListEvent event;

    public MaterialsCutCallback(int[] retryCounts, MaterialsCallback listener, ColumnContentListEvent event) {
        this.retryCounts = retryCounts;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void onSuccess(BaseEvent baseEvent, BaseResponse response) {
        ColumnContentListEvent contentListEvent = (ColumnContentListEvent) baseEvent;
        ContentListResponse contentListResponse = (ContentListResponse) response;
        LogUtil.logWarn("materials lists return");
        Objects.toString(contentListEvent);
        Objects.toString(contentListResponse);
        // 处理返回数据
        if (contentListResponse == null) {
            LogUtil.logInfo("response is null");
            // A null response reports error code 14 and uses up no retry.
            AudioUtils.notifyError("cutContent is null", 14, listener);
            return;
        }

        MaterialsCutContentResp materialsCutContentResp = new MaterialsCutContentResp();
        List<MaterialsCutContent> contents = new ArrayList<>();
        // A null content list still yields a success with an empty contents list, while
        // hasNextPage and total still come from the response.
        if (contentListResponse.contentList != null) {
            for (CutContent cutContent : contentListResponse.contentList) {
                // Only the fields listed below are copied from each server item.
                MaterialsCutContent content = new MaterialsCutContent();
                content.a = cutContent.getType();
                content.d_3 = cutContent.contentName;
                content.e = cutContent.contentId;
                content.f = cutContent.previewUrl;
                content.i = cutContent.url;
                content.k = cutContent.description;
                content.n = cutContent.minSDKVer;
                content.q = cutContent.checksum;
                content.r = cutContent.key;
                contents.add(content);
            }
        }
        // 设置hasNextPage值
        materialsCutContentResp.hasNextPage = contentListResponse.hasNextPage;
        // 设置total值
        materialsCutContentResp.total = contentListResponse.total;

        // 设置materialsCutContents值
        materialsCutContentResp.contents = contents;
        LogUtil.logWarn("materialsCutContents size " + contents.size());
        // Success is delivered once per response; unlike the column-list callback, this path has
        // no retry for an empty list.
        listener.onSuccess(materialsCutContentResp);
    }

    @Override
    public void onError(BaseEvent baseEvent, int errorCode, String errorMessage) {

        ColumnContentListEvent contentEvent = (ColumnContentListEvent) baseEvent;
        AudioUtils.logWithCode("materials lists return error: ", errorCode);
        int retryCount = retryCounts[0];
        retryCounts[0] = retryCount + 1;
        // Example: old values 0 and 1 lead to a resend, and an old value of 2 or more reports the
        // error.
        if (retryCount >= 2) {
            AudioUtils.notifyError(errorMessage, errorCode, listener);
        } else {
            // The type change to 1003 is made on the stored event before the permission check, so
            // it stays set even when nothing is sent.
            this.event.type = 1003;
            EventDispatcher dispatcher = MaterialsDownloader.columnTask;
            int logLevel = LogUtil.logLevel;
            // Without the network permissions nothing is sent for this attempt and the error is
            // reported; the counter has already gone up.
            if (NetworkTaskHandler.checkNetworkPermissions()) {
                dispatcher.dispatch(this.event);
            } else {
                AudioUtils.notifyError(errorMessage, errorCode, listener);
            }
            Objects.toString(contentEvent);
        }
    }

}
