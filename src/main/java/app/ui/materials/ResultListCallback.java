/*
 * Receives a materials column response for a CutContentViewModel and looks for the column named
 * "110000000000000019". That column's contents go to allCutContents when non-empty; otherwise the
 * result_empty text goes to emptyMessage. Errors post result_illegal through DebugTrace to
 * errorMessage, and onUpdate ignores its data.
 */
package app.ui.materials;

import androidx.lifecycle.MutableLiveData;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.CutContentViewModel;
import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumn;
import app.download4.MaterialsCutColumnResp;

import java.util.List;

public final class ResultListCallback implements DownloadCallback {
    public final CutContentViewModel presenter;

    public ResultListCallback(CutContentViewModel cutContentViewModel) {
        this.presenter = cutContentViewModel;
    }

    @Override // app.download3.DownloadCallback
    public final void onSuccess(Object obj) {
        List<MaterialsCutColumn> columns = ((MaterialsCutColumnResp) obj).materialsCutColumnList;
        // A null or empty column list, or one without the named column, ends with nothing posted,
        // so observers keep their earlier value.
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                MaterialsCutColumn materialColumn = columns.get(i);
                // Columns are matched by name equality. The return after posting means only the
                // first match is used.
                if (materialColumn.name.equals("110000000000000019")) {
                    List<MaterialsCutContent> contents = materialColumn.contents;
                    CutContentViewModel cutContentViewModel = this.presenter;
                    MutableLiveData cutList;
                    Object value;
                    // A non-empty contents list goes to allCutContents. An empty or null list
                    // posts the result_empty string to emptyMessage instead.
                    if (contents != null && contents.size() > 0) {
                        cutList = cutContentViewModel.allCutContents;
                        value = materialColumn.contents;
                    } else {
                        cutList = cutContentViewModel.emptyMessage;
                        value = cutContentViewModel.getApplication().getString(R.string.result_empty);
                    }
                    // postValue may be called from any thread, and LiveData delivers the value on
                    // the main thread.
                    cutList.postValue(value);
                    return;
                }
            }
        }
    }

    @Override // app.download3.DownloadCallback
    public final void onError(MaterialsException materialsException) {
        CutContentViewModel cutContentViewModel = this.presenter;
        DebugTrace.postErrorMessage(cutContentViewModel.getApplication(), R.string.result_illegal, cutContentViewModel.errorMessage, materialsException);
    }

    /**
     * Updates are ignored, so only onSuccess posts contents.
     */
    @Override // app.download3.DownloadCallback
    public final void onUpdate(Object obj) {
    }
}
