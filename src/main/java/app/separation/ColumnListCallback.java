/*
 * Turns a column-list response into a MaterialsCutColumnResp and decides whether to deliver it,
 * resend the request or report an error. onSuccess copies each column and its direct children,
 * resends when the list comes back empty, and for a non-empty list checks the time stored under
 * cacheKey to choose between onSuccess, onProgress and a resend. Each resend sets the request type
 * to 1003, dispatches it through MaterialsDownloader.columnListQuery and stores the current time
 * under the SHA-256 hex of "[InnerEvent]". Retry counts live in the caller's retryCounts array:
 * slot 0 counts errors and slot 1 counts empty lists, and each gives up once its old value reaches
 * 2.
 */
package app.separation;

import app.audio4.AudioUtils;
import app.column.ColumnListRequest;
import app.column.ColumnListResponse;
import app.cut.model.CutColumn;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.ResultListener;
import app.material.update.MaterialsUpdateStore;
import app.materials.MaterialsCutColumn;
import app.common.AppUtils;
import materials.cut.MaterialsCutColumnResp;
import util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ColumnListCallback implements ResultListener {

    /**
     * Counters written in place: slot 0 is read and bumped by onError, slot 1 by onSuccess on an
     * empty list, so each increment is seen by anyone holding the same array.
     */
    private final int[] retryCounts;

    /**
     * Receives the converted result through onSuccess or onProgress, or the failure through
     * AudioUtils.notifyError.
     */
    private final MaterialsCallback listener;

    /**
     * The request object that has its type set to 1003 and is dispatched again on each resend;
     * resends always use this field rather than the event handed to the callback.
     */
    private final ColumnListRequest request;

    /**
     * Preferences key whose stored time decides whether a non-empty result counts as expired; a
     * missing or unreadable entry reads as -1, which means not expired.
     */
    private final String cacheKey;

    /**
     * Slot 0 is set when an expired time triggers a resend, so the next non-expired response goes
     * to onProgress instead of onSuccess.
     */
    private final boolean[] refreshFlag;

    /**
     * The arrays are stored by reference, so the counts and the refresh flag stay shared with the
     * caller.
     */
    public ColumnListCallback(int[] retryCounts, MaterialsCallback listener, ColumnListRequest request,
        String cacheKey, boolean[] refreshFlag) {
        this.retryCounts = retryCounts;
        this.listener = listener;
        this.request = request;
        this.cacheKey = cacheKey;
        this.refreshFlag = refreshFlag;
    }

    @Override
    public void onSuccess(BaseEvent baseEvent, BaseResponse response) {
        ColumnListRequest columnListEvent = (ColumnListRequest) baseEvent;
        ColumnListResponse columnListResponse = (ColumnListResponse) response;
        LogUtil.logWarn("column lists return");
        Objects.toString(columnListResponse);
        // 处理返回数据
        if (columnListResponse == null) {
            // A null response is reported as an error with code 14; no resend is tried and no
            // counter changes.
            LogUtil.logInfo("response is null");
            AudioUtils.notifyError("father column result is null", 14, listener);
            return;
        }

        MaterialsCutColumnResp materialsCutColumnResp = new MaterialsCutColumnResp();

        List<MaterialsCutColumn> materialsCutColumns = new ArrayList<>();
        // A null column list is handled like an empty one and ends up in the empty-list retry path
        // below.
        if (null != columnListResponse.cutColumnList) {
            for (CutColumn cutColumn : columnListResponse.cutColumnList) {
                MaterialsCutColumn materialsCutColumn = new MaterialsCutColumn();
                materialsCutColumn.columnId = cutColumn.columnId;
                materialsCutColumn.columnName = cutColumn.columnName;
                materialsCutColumn.type = cutColumn.contentType;
                // Children are copied one level deep, with their id, name and type.
                List<MaterialsCutColumn> childrens = new ArrayList<>();
                if (null != cutColumn.children) {
                    for (CutColumn children : cutColumn.children) {
                        MaterialsCutColumn materialsChildren = new MaterialsCutColumn();
                        materialsChildren.columnId = children.columnId;
                        materialsChildren.columnName = children.columnName;
                        materialsChildren.type = children.contentType;
                        childrens.add(materialsChildren);
                    }
                    // children is only set when the server sent a children list, so a null
                    // list stays unset rather than becoming empty.
                    materialsCutColumn.children = childrens;
                }
                materialsCutColumns.add(materialsCutColumn);
            }
        }

        materialsCutColumnResp.columns = materialsCutColumns;
        // Example: with slot 1 starting at 0, the first and second empty lists resend the request
        // (old values 0 and 1), and the third (old value 2) delivers the empty result through
        // onSuccess.
        if (materialsCutColumns.size() == 0) {
            int retryCount = retryCounts[1];
            retryCounts[1] = retryCount + 1;
            if (retryCount >= 2) {
                listener.onSuccess(materialsCutColumnResp);
                return;
            } else {
                // The resend reuses the same request object with its type changed to 1003, then
                // records the send time under the hashed "[InnerEvent]" key, not under cacheKey.
                request.type = 1003;
                String eventKey = AppUtils.sha256Hex("[InnerEvent]");
                MaterialsDownloader.columnListQuery.dispatch(request);
                MaterialsUpdateStore updateTimeStore = MaterialsDownloader.updateTimeStore;
                updateTimeStore.editor.putLong(eventKey, System.currentTimeMillis()).apply();
                int logLevel = LogUtil.logLevel;
            }
        } else {
            MaterialsUpdateStore updateTimeStore = MaterialsDownloader.updateTimeStore;
            long lastUpdateTime;
            // The read is wrapped so that a failing preferences lookup behaves like a missing
            // entry (-1), which skips the expiry check.
            try {
                lastUpdateTime = updateTimeStore.preferences.getLong(cacheKey, -1L);
            } catch (Exception e) {
                LogUtil.logInfo("get long value failed, key=" + cacheKey);
                lastUpdateTime = -1L;
            }
            // the cached columns count as expired after ten minutes
            boolean expired = false;
            if (-1L != lastUpdateTime) {
                long currentTime = System.currentTimeMillis();
                long savedTime = -1L;
                try {
                    savedTime = updateTimeStore.preferences.getLong(cacheKey, -1L);
                } catch (Exception e) {
                    LogUtil.logInfo("get long value failed, key=" + cacheKey);
                }
                // Example: a time saved 700000 ms ago gives 700000 > 600000, so the result is
                // expired, while one saved 500000 ms ago is not. If this second read throws,
                // savedTime stays -1, the difference becomes the whole current time, and the
                // result counts as expired.
                expired = currentTime - savedTime > 600000L;
            }
            if (expired) {
                // The stale columns are still delivered at once through onSuccess, and the refresh
                // request follows.
                listener.onSuccess(materialsCutColumnResp);
                request.type = 1003;
                String eventKey = AppUtils.sha256Hex("[InnerEvent]");
                MaterialsDownloader.columnListQuery.dispatch(request);
                refreshFlag[0] = true;
                updateTimeStore.editor.putLong(eventKey, System.currentTimeMillis()).apply();
            } else {
                // Clearing the flag after one onProgress call means only the first answer after a
                // refresh goes there, and later answers go to onSuccess again.
                if (refreshFlag[0]) {
                    listener.onProgress(materialsCutColumnResp);
                    refreshFlag[0] = false;
                } else {
                    listener.onSuccess(materialsCutColumnResp);
                }
            }

        }
        LogUtil.logWarn("response return success");
    }

    /**
     * Each error bumps slot 0. The first two errors (old values 0 and 1) resend the request, and
     * from the third on, the server's message and code go to the listener via
     * AudioUtils.notifyError.
     */
    @Override
    public void onError(BaseEvent baseEvent, int errorCode, String errorMessage) {
        ColumnListRequest columnListEvent = (ColumnListRequest) baseEvent;
        AudioUtils.logWithCode("column lists return error: ", errorCode);
        int retryCount = retryCounts[0];
        retryCounts[0] = retryCount + 1;
        if (retryCount >= 2) {
            AudioUtils.notifyError(errorMessage, errorCode, listener);
        } else {
            request.type = 1003;
            String eventKey = AppUtils.sha256Hex("[InnerEvent]");
            MaterialsDownloader.columnListQuery.dispatch(request);
            MaterialsUpdateStore updateTimeStore = MaterialsDownloader.updateTimeStore;
            updateTimeStore.editor.putLong(eventKey, System.currentTimeMillis()).apply();
            LogUtil.logWarn("queryColumnListEvent value is : " + columnListEvent);
        }
    }

}
