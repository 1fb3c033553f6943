package app.ui.materials;

import cache.DebugTrace;
import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R$string;
import com.huawei.hms.videoeditor.ui.viewmodel.r_2;
import app.download3.DownloadCallback;
import response.ColumnResponse;

public final class TemplateCategoryCallback implements DownloadCallback {
    public final r_2 presenter;
    /**
     * This fixed id is passed with every response to r_2.d.
     */
    public final String categoryId = "110000000000000027";

    public TemplateCategoryCallback(r_2 textTemplateViewModel) {
        this.presenter = textTemplateViewModel;
    }

    @Override
    public void onSuccess(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
        r_2.d(presenter, columnResponse, categoryId);
    }

    @Override
    public void onError(MaterialsException materialsException) {
        r_2 textTemplateViewModel = presenter;
        // Errors go to DebugTrace with result_illegal and the view model's field b_4.
        DebugTrace.reportError(textTemplateViewModel.getApplication(), R$string.result_illegal, textTemplateViewModel.b_4, materialsException);
    }

    /**
     * Completion is handled exactly like success.
     */
    @Override
    public void onComplete(Object obj) {
        ColumnResponse columnResponse = (ColumnResponse) obj;
        r_2.d(presenter, columnResponse, categoryId);
    }
}
