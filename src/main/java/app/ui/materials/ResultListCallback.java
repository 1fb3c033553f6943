package app.ui.materials;

import androidx.lifecycle.MutableLiveData;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R$string;
import com.huawei.hms.videoeditor.ui.viewmodel.z_2;
import app.download3.DownloadCallback;
import response.ColumnResponse;
import response.MaterialColumn;

import java.util.List;

/**
 * Picks one column out of the response and posts either its contents or an empty-result message.
 */
public final class ResultListCallback implements DownloadCallback {
    public final z_2 presenter;

    public ResultListCallback(z_2 cutContentViewModel) {
        this.presenter = cutContentViewModel;
    }

    @Override // app.download3.DownloadCallback
    public final void onSuccess(Object obj) {
        List<MaterialColumn> columns = ((ColumnResponse) obj).columns;
        // Only the column with this id is used. If it is absent, nothing is posted.
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                MaterialColumn materialColumn = columns.get(i);
                if (materialColumn.columnId.equals("110000000000000019")) {
                    List<MaterialsCutContent> contents = materialColumn.contents;
                    z_2 cutContentViewModel = this.presenter;
                    MutableLiveData cutList;
                    Object value;
                    // A non-empty contents list goes to c. An empty or null list posts the
                    // result_empty string to b_4 instead.
                    if (contents != null && contents.size() > 0) {
                        cutList = cutContentViewModel.c;
                        value = materialColumn.contents;
                    } else {
                        cutList = cutContentViewModel.b_4;
                        value = cutContentViewModel.getApplication().getString(R$string.result_empty);
                    }
                    cutList.postValue(value);
                    // Stops at the first matching column.
                    return;
                }
            }
        }
    }

    @Override // app.download3.DownloadCallback
    public final void onError(MaterialsException materialsException) {
        z_2 cutContentViewModel = this.presenter;
        DebugTrace.reportError(cutContentViewModel.getApplication(), R$string.result_illegal, cutContentViewModel.a, materialsException);
    }

    /**
     * Does nothing on completion; results arrive only through onSuccess.
     */
    @Override // app.download3.DownloadCallback
    public final void onComplete(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
    }
}
