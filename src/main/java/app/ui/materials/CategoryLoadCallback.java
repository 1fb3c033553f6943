package app.ui.materials;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R$string;
import com.huawei.hms.videoeditor.ui.viewmodel.F;
import app.download3.DownloadCallback;
import response.ColumnResponse;

/**
 * Passes a column load result to the presenter through F.b, handling success and completion the
 * same way.
 */
public final class CategoryLoadCallback implements DownloadCallback {
    public final F presenter;

    public CategoryLoadCallback(F materialsCutViewModel) {
        this.presenter = materialsCutViewModel;
    }

    @Override // app.download3.DownloadCallback
    public final void onError(MaterialsException materialsException) {
        F materialsCutViewModel = presenter;
        // A failure goes to DebugTrace with the result_illegal string and the presenter's field c.
        DebugTrace.reportError(materialsCutViewModel.getApplication(), R$string.result_illegal, materialsCutViewModel.c, materialsException);
    }

    @Override // app.download3.DownloadCallback
    public final void onSuccess(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
        F.b(presenter, columnResponse);
    }

    /**
     * Handled exactly like onSuccess, so a response that arrives by either path reaches F.b.
     */
    @Override // app.download3.DownloadCallback
    public final void onComplete(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
        F.b(presenter, columnResponse);
    }
}
