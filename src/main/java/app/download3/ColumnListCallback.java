/*
 * Handles the replies to a column-list query started by MaterialsManager.queryColumnList. It
 * retries on errors and on empty results, and fetches again when the list was last sent more than
 * ten minutes ago. The counters, flag, event and cache key belong to that one query and are passed
 * in, so their state lasts across repeated replies. Each retry changes the shared event, resends
 * it through MaterialsManager.columnListRequest, and records the send time in
 * MaterialsManager.updateTimeStore.
 */
package app.download3;

import analytics.RequestInfo;
import app.common.AppUtils;
import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;
import app.log.LogUtils;
import column.ColumnListEvent;
import column.ColumnListResponse;
import helper.MaterialsFailures;
import util.StringUtils2;

import request.RequestCallback;
import request.InnerEvent;
import request.InnerResponse;

import java.util.ArrayList;

public final class ColumnListCallback implements RequestCallback {
    /**
     * Index 0 counts error retries and index 1 counts empty-result retries. It is an array so the
     * counts persist across replies to the same query.
     */
    public final int[] counts;
    public final DownloadCallback callback;
    public final ColumnListEvent columnEvent;
    public final String cacheKey;
    /**
     * One-element flag, set when a stale list was delivered and a refresh was sent, so that the
     * next fresh reply goes to onUpdate instead of onSuccess.
     */
    public final boolean[] updated;

    @Override
    public final void onError(InnerEvent inEvent, int i2, String str) {
        ColumnListEvent event = (ColumnListEvent) inEvent;
        StringUtils2.logWithInt("column lists return error: ", i2);
        // The post-increment allows two resends: counts 0 and 1 retry, and the third error (count
        // 2) fails with code 2 plus the server's message and code.
        if (this.counts[0]++ >= 2) {
            MaterialsFailures.failCallback(str, 2, this.callback, i2);
        } else {
            ColumnListEvent bVar = this.columnEvent;
            bVar.eventType = 1003;
            // The send time is stored under the hash of the event in its resent form.
            String a2 = AppUtils.sha256Hex(bVar.toString());
            // Goes through the static field, which holds the request from the most recent
            // queryColumnList call.
            MaterialsManager.columnListRequest.sendRequest(bVar);
            MaterialsManager.updateTimeStore.putTime(System.currentTimeMillis(), a2);
            LogUtils.logDebug("queryColumnListEvent value is : " + event);
        }
    }

    @Override
    public final void onCompleted(InnerEvent inEvent, InnerResponse innerResponse) {
        ColumnListResponse dVar = (ColumnListResponse) innerResponse;
        LogUtils.logDebug("column lists return");
        // A null reply fails at once with code 14 and is not retried.
        if (dVar == null) {
            LogUtils.logInfo("response is null");
            MaterialsFailures.failCallback("father column result is null", 14, this.callback, 14);
            return;
        }
        RequestInfo.Holder.INSTANCE.columnInfo = dVar;
        MaterialsCutColumnResp materialsCutColumnResp = new MaterialsCutColumnResp();
        // The raw reply is stored in the shared request info first; a null cut-column list becomes
        // an empty list.
        ArrayList<MaterialsCutColumn> arrayList = dVar.cutColumnList == null ? new ArrayList<>() : new ArrayList<>(dVar.cutColumnList);
        materialsCutColumnResp.materialsCutColumnList = arrayList;
        ColumnListEvent bVar = this.columnEvent;
        if (arrayList.size() == 0) {
            // Same two-resend limit as for errors; after that the empty list is delivered as a
            // success.
            if (this.counts[1]++ >= 2) {
                this.callback.onSuccess(materialsCutColumnResp);
                return;
            }
            bVar.eventType = 1003;
            String a2 = AppUtils.sha256Hex(bVar.toString());
            MaterialsManager.columnListRequest.sendRequest(bVar);
            MaterialsManager.updateTimeStore.putTime(System.currentTimeMillis(), a2);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = currentTimeMillis - MaterialsManager.updateTimeStore.getTime(this.cacheKey);
            LogUtils.logDebug(this.cacheKey + " time is:" + elapsed);
            // 600000 ms is ten minutes. Example: a reply arrives eleven minutes after the stored
            // time. The stale list is delivered, a refresh is sent and updated is set, so the
            // refreshed reply goes to onUpdate and clears the flag.
            if (elapsed > 600000L) {
                this.callback.onSuccess(materialsCutColumnResp);
                bVar.eventType = 1003;
                String a3 = AppUtils.sha256Hex(bVar.toString());
                MaterialsManager.columnListRequest.sendRequest(bVar);
                this.updated[0] = true;
                MaterialsManager.updateTimeStore.putTime(System.currentTimeMillis(), a3);
            } else if (this.updated[0]) {
                this.callback.onUpdate(materialsCutColumnResp);
                this.updated[0] = false;
            } else {
                this.callback.onSuccess(materialsCutColumnResp);
            }
        }
        LogUtils.logDebug("response return success");
    }

    public ColumnListCallback(int[] iArr, DownloadCallback downloadCallback, ColumnListEvent bVar, String str, boolean[] zArr) {
        this.counts = iArr;
        this.callback = downloadCallback;
        this.columnEvent = bVar;
        this.cacheKey = str;
        this.updated = zArr;
    }
}
