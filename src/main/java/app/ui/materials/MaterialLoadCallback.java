package app.ui.materials;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R$string;
import com.huawei.hms.videoeditor.ui.viewmodel.Q;
import app.download3.DownloadCallback;
import response.ColumnResponse;

/**
 * Passes column results to Q.d and failures to DebugTrace.
 */
public final class MaterialLoadCallback implements DownloadCallback {
    public final Q presenter;

    public MaterialLoadCallback(Q presenter) {
        this.presenter = presenter;
    }

    @Override // app.download3.DownloadCallback
    public final void onError(MaterialsException materialsException) {
        Q materialsPresenter = this.presenter;
        // Errors are reported with result_illegal and the presenter's field b_4.
        DebugTrace.reportError(materialsPresenter.getApplication(), R$string.result_illegal, materialsPresenter.b_4, materialsException);
    }

    @Override // app.download3.DownloadCallback
    public final void onSuccess(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
        Q.d(this.presenter, columnResponse);
    }

    /**
     * Completion is handled exactly like success.
     */
    @Override // app.download3.DownloadCallback
    public final void onComplete(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
        Q.d(this.presenter, columnResponse);
    }
}
