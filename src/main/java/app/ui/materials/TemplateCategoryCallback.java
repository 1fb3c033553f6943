/*
 * Forwards a template column response to the static MaterialsViewModel2.postSearchResult, together
 * with a fixed category id. onSuccess and onUpdate do the same, so either delivery reaches the
 * view model. Errors go through DebugTrace to errorData.
 */
package app.ui.materials;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel2;
import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

public final class TemplateCategoryCallback implements DownloadCallback {
    public final MaterialsViewModel2 presenter;
    /**
     * This fixed id is passed with every response to postSearchResult.
     */
    public final String categoryId = "110000000000000027";

    public TemplateCategoryCallback(MaterialsViewModel2 textTemplateViewModel) {
        this.presenter = textTemplateViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast requires a MaterialsCutColumnResp. Any other result type throws
        // ClassCastException.
        MaterialsCutColumnResp columnResponse = (MaterialsCutColumnResp) obj;
        MaterialsViewModel2.postSearchResult(presenter, columnResponse, categoryId);
    }

    @Override
    public void onError(MaterialsException materialsException) {
        MaterialsViewModel2 textTemplateViewModel = presenter;
        // Errors post result_illegal to the view model's error.
        DebugTrace.postErrorMessage(textTemplateViewModel.getApplication(), R.string.result_illegal, textTemplateViewModel.errorData, materialsException);
    }

    @Override
    public void onUpdate(Object obj) {
        MaterialsCutColumnResp columnResponse = (MaterialsCutColumnResp) obj;
        MaterialsViewModel2.postSearchResult(presenter, columnResponse, categoryId);
    }
}
