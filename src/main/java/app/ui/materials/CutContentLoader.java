/*
 * Fetches the cut-material columns for one column id and hands the contents of the matching column
 * to a SelectionListener. loadCutContents wraps the id in a ColumnListEvent, stores a new
 * ColumnListRequest in MaterialsManager.columnListRequest and sends it. Success and update
 * responses both go through notifyMatchingContents, and an error reports index 0. Nothing is
 * requested while no listener is set.
 */
package app.ui.materials;

import app.log.LogUtils;
import app.download3.DownloadCallback;
import app.download3.MaterialsManager;
import app.common.AppUtils;
import app.download3.ColumnListCallback;
import column.ColumnListEvent;
import column.ColumnListRequest;
import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import java.util.ArrayList;
import java.util.List;

public final class CutContentLoader {

    public SelectionListener listener;


    /**
     * Scans the columns in order and delivers a fresh copy of the contents of the first column
     * whose name equals columnId and that has at least one entry. A column with that name but no
     * contents is skipped. If no column qualifies, nothing is reported.
     */
    public static void notifyMatchingContents(CutContentLoader loader, MaterialsCutColumnResp resp, String columnId) {
        if (loader.listener == null) {
            return;
        }
        final List<MaterialsCutColumn> materialsCutContents = resp.materialsCutColumnList;
        // An empty but non-null list reports index 1, while a null list reports nothing; both then
        // stop at the check below.
        if (materialsCutContents != null && materialsCutContents.size() == 0) {
            LogUtils.logDebug("materialsCutContents:" + materialsCutContents.size());
            loader.listener.onIndexChanged(1);
        }
        if (materialsCutContents == null || materialsCutContents.size() <= 0) {
            return;
        }
        for (MaterialsCutColumn column : materialsCutContents) {
            if (column.name.equals(columnId)) {
                if (column.contents != null && column.contents.size() > 0) {
                    ArrayList<MaterialsCutContent> contentsList = new ArrayList<>();
                    contentsList.addAll(column.contents);
                    loader.listener.onListChanged(contentsList);
                    return;
                }
            }
        }
    }


    public final void loadCutContents(String columnId) {
        if (listener == null) return;
        ArrayList<String> dataV2 = new ArrayList<>();
        dataV2.add(columnId);
        DownloadCallback downloadCb = new DownloadCallback() {
            @Override
            public void onSuccess(Object resp) {
                // Assumes the manager delivers a MaterialsCutColumnResp here; any other type
                // throws ClassCastException.
                final MaterialsCutColumnResp r = (MaterialsCutColumnResp) resp;
                notifyMatchingContents(CutContentLoader.this, r, columnId);
            }

            @Override
            public void onUpdate(Object resp) {
                final MaterialsCutColumnResp r = (MaterialsCutColumnResp) resp;
                notifyMatchingContents(CutContentLoader.this, r, columnId);
            }

            @Override
            public void onError(MaterialsException e) {
                // Reads the field once, so a listener cleared between the null check and the call
                // cannot cause a NullPointerException.
                SelectionListener current = listener;
                if (current != null) current.onIndexChanged(0);
            }
        };
        ColumnListEvent event = new ColumnListEvent();
        event.columns = dataV2;
        event.eventType = 1001;
        int[] counters = {0, 0};
        // The request is keyed by the hash of the event's text form.
        String cacheKey = AppUtils.sha256Hex(event.toString());
        boolean[] handled = {false};
        // The new request is stored in MaterialsManager.columnListRequest before it is sent.
        MaterialsManager.checkPermission((MaterialsManager.columnListRequest = new ColumnListRequest(
                new ColumnListCallback(counters, downloadCb, event, cacheKey, handled))).sendRequest(event), downloadCb);
    }
}
