/*
 * Links a materials column load to a MaterialsFolderViewModel. onSuccess and onUpdate both cast
 * the result to MaterialsCutColumnResp and pass it with the presenter to the static
 * handleMaterialsResponse. onError goes through DebugTrace with the presenter's application
 * context.
 */
package app.ui.materials;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsFolderViewModel;
import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

/**
 * Passes column results to handleMaterialsResponse and failures to the error message.
 */
public final class MaterialLoadCallback implements DownloadCallback {
    public final MaterialsFolderViewModel presenter;

    public MaterialLoadCallback(MaterialsFolderViewModel presenter) {
        this.presenter = presenter;
    }

    @Override // app.download3.DownloadCallback
    public final void onError(MaterialsException materialsException) {
        MaterialsFolderViewModel materialsPresenter = this.presenter;
        // Errors post result_illegal to the presenter's error message.
        DebugTrace.postErrorMessage(materialsPresenter.getApplication(), R.string.result_illegal, materialsPresenter.errorMessage, materialsException);
    }

    @Override // app.download3.DownloadCallback
    public final void onSuccess(Object obj) {
        // The cast requires a MaterialsCutColumnResp. Any other result type throws
        // ClassCastException here.
        MaterialsCutColumnResp columnResponse = (MaterialsCutColumnResp) obj;
        MaterialsFolderViewModel.handleMaterialsResponse(this.presenter, columnResponse);
    }

    @Override // app.download3.DownloadCallback
    public final void onUpdate(Object obj) {
        // Updates take the same path as success, so a response reaches the view model by either
        // delivery.
        MaterialsCutColumnResp columnResponse = (MaterialsCutColumnResp) obj;
        MaterialsFolderViewModel.handleMaterialsResponse(this.presenter, columnResponse);
    }
}
