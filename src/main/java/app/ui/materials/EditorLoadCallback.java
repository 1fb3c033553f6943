package app.ui.materials;

import cache.DebugTrace;
import app.download3.DownloadCallback;
import app.download4.MaterialsCutColumnResp;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.viewmodel.Wa;

/**
 * Forwards column results to the view model. Errors post the result_illegal message.
 */
public final class EditorLoadCallback implements DownloadCallback {
    public final Wa viewModel;

    public EditorLoadCallback(Wa viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Finish and update results both go through the same view-model call.
     */
    @Override
    public void onFinish(Object resp) {
        Wa.b(viewModel, (MaterialsCutColumnResp) resp);
    }

    @Override
    public void onUpdate(Object resp) {
        Wa.b(viewModel, (MaterialsCutColumnResp) resp);
    }

    @Override
    public void onError(MaterialsException e) {
        DebugTrace.postErrorMessage(viewModel.getApplication(), R.string.result_illegal, viewModel.a, e);
    }
}
