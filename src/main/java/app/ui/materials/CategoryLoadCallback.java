package app.ui.materials;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsCutViewModel;
import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

/**
 * Passes a column load result to the presenter through handleCategoryResponse, handling success and completion the
 * same way.
 */
public final class CategoryLoadCallback implements DownloadCallback {
    public final MaterialsCutViewModel presenter;

    public CategoryLoadCallback(MaterialsCutViewModel materialsCutViewModel) {
        this.presenter = materialsCutViewModel;
    }

    @Override // app.download3.DownloadCallback
    public final void onError(MaterialsException materialsException) {
        MaterialsCutViewModel materialsCutViewModel = presenter;
        // A failure posts the result_illegal string to the presenter's error.
        DebugTrace.postErrorMessage(materialsCutViewModel.getApplication(), R.string.result_illegal, materialsCutViewModel.errorLiveData, materialsException);
    }

    @Override // app.download3.DownloadCallback
    public final void onSuccess(Object obj) {
        MaterialsCutColumnResp columnResponse = (MaterialsCutColumnResp) obj;
        MaterialsCutViewModel.handleCategoryResponse(presenter, columnResponse);
    }

    /**
     * Handled exactly like onSuccess, so a response that arrives by either path reaches handleCategoryResponse.
     */
    @Override // app.download3.DownloadCallback
    public final void onUpdate(Object obj) {
        MaterialsCutColumnResp columnResponse = (MaterialsCutColumnResp) obj;
        MaterialsCutViewModel.handleCategoryResponse(presenter, columnResponse);
    }
}
