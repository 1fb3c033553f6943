package app.separation;

import app.audio4.AudioUtils;
import app.http.guard.DispatchGuard;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.EventDispatcher;
import app.http.task.ResultListener;
import app.material.ColumnContentListEvent;
import app.material.ContentListResponse;
import com.huawei.hms.audioeditor.ui.viewmodel.ViewModelCallback;
import materials.cut.MaterialsCutContentResp;
import util.log.LogUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Result listener for one column content request; on failure it resends the stored event, counting
 * attempts in a counter array shared with the caller.
 */
public final class MaterialsCutCallback implements ResultListener {

    /**
     * Slot 0 counts failed attempts; it lives in a shared array so the count carries across
     * callback instances for the same request.
     */
    private final int[] retryCounts;

    private final MaterialsCallback listener;

    private final ColumnContentListEvent event;

    public MaterialsCutCallback(int[] retryCounts, ViewModelCallback listener, ColumnContentListEvent event) {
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
            AudioUtils.notifyError("cutContent is null", 14, listener);
            return;
        }

        MaterialsCutContentResp materialsCutContentResp = new MaterialsCutContentResp();
        new ArrayList<>();
        // 设置hasNextPage值
        materialsCutContentResp.setHasNextPage(0);
        // 设置total值
        materialsCutContentResp.setTotal(0);

        // 设置materialsCutContents值
        materialsCutContentResp.setContents(null);
        LogUtil.logWarn("materialsCutContents  materialsCutContentsnull");
        // always ends with a NullPointerException
        throw null;
    }

    @Override
    public void onFailure(BaseEvent baseEvent, int errorCode, String errorMessage) {

        ColumnContentListEvent contentEvent = (ColumnContentListEvent) baseEvent;
        AudioUtils.logWithCode("materials lists return error: ", errorCode);
        // The old count decides, then it is bumped: counts 0 and 1 resend, count 2 reports the
        // error, so the third failure is final.
        int retryCount = retryCounts[0];
        retryCounts[0] = retryCount + 1;
        if (retryCount >= 2) {
            AudioUtils.notifyError(errorMessage, errorCode, listener);
        } else {
            // The stored event, not the one passed in, is marked with type 1003 and sent again.
            this.event.setType(1003);
            EventDispatcher dispatcher = MaterialsDownloader.stateListener;
            int logLevel = LogUtil.logLevel;
            // When the guard refuses, nothing is sent for this attempt, but the counter has
            // already gone up.
            if (DispatchGuard.canDispatch()) {
                dispatcher.dispatch(this.event);
            }
            Objects.toString(contentEvent);
        }
    }

}
