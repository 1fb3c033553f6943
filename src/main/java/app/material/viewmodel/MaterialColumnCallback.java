package app.material.viewmodel;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsFolderViewModel;

import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

/**
 * The picker's material columns as the service answers them: the first column's materials go to
 * the folder view model, a failure to its error message.
 */
public final class MaterialColumnCallback implements DownloadCallback {
    public final MaterialsFolderViewModel viewModel;

    public MaterialColumnCallback(MaterialsFolderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(Object result) {
        MaterialsFolderViewModel.handleMaterialsResponse(viewModel, (MaterialsCutColumnResp) result);
    }

    @Override
    public void onUpdate(Object result) {
        onSuccess(result);
    }

    @Override
    public void onError(MaterialsException exception) {
        viewModel.errorMessage.postValue(viewModel.getApplication().getString(R.string.result_illegal));
    }
}
