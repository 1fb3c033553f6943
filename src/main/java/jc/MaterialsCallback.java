/*
 * Download callback tied to a TextTemplateViewModel and a fixed material id. An error posts the
 * result_illegal string to the model's errorMessage. Both success and update cast the payload to
 * MaterialsCutColumnResp and hand it, with the id, to postColumnTemplates.
 */
package jc;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.TextTemplateViewModel;

import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

public final class MaterialsCallback implements DownloadCallback {
    public final TextTemplateViewModel viewModel;
    public final String materialId;
    public MaterialsCallback(TextTemplateViewModel model) {
        viewModel = model;
        materialId = "110000000000000026";
    }

    @Override
    public final void onError(MaterialsException exception) {
        viewModel.errorMessage.postValue(viewModel.application.getString(R.string.result_illegal));
    }


    @Override
    public final void onSuccess(Object o) {
        // Any payload of another type throws ClassCastException here.
        MaterialsCutColumnResp resp = (MaterialsCutColumnResp) o;
        TextTemplateViewModel.postColumnTemplates(viewModel, resp, materialId);
    }

    @Override
    public final void onUpdate(Object o) {
        MaterialsCutColumnResp resp = (MaterialsCutColumnResp) o;
        TextTemplateViewModel.postColumnTemplates(viewModel, resp, materialId);
    }

}
