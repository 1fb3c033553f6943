/*
 * Passes one folder view model's column download results into it and reports failures through it.
 * The callback keeps no state of its own beyond the view model reference, so each call acts only
 * on that view model.
 */
package app.material.viewmodel;

import cache.DebugTrace;
import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsFolderViewModel;

/**
 * Forwards column results to the view model. Errors post the result_illegal message.
 */
public final class MaterialColumnCallback implements DownloadCallback {
    public final MaterialsFolderViewModel viewModel;

    public MaterialColumnCallback(MaterialsFolderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Finish and update results both go through the same view-model call.
     */
    @Override
    public void onSuccess(Object resp) {
        // The response is cast unchecked, so a response of any type other than
        // MaterialsCutColumnResp throws ClassCastException here instead of reaching the view
        // model.
        MaterialsFolderViewModel.handleMaterialsResponse(viewModel, (MaterialsCutColumnResp) resp);
    }

    @Override
    public void onUpdate(Object resp) {
        MaterialsFolderViewModel.handleMaterialsResponse(viewModel, (MaterialsCutColumnResp) resp);
    }

    @Override
    public void onError(MaterialsException e) {
        // The exception goes to DebugTrace along with the view model's application context and its
        // errorMessage holder, so the error is posted into the view model's own field.
        DebugTrace.postErrorMessage(viewModel.getApplication(), R.string.result_illegal, viewModel.errorMessage, e);
    }
}
