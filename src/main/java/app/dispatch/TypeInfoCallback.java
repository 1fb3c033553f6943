package app.dispatch;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;

import app.separation.MaterialsCallback;
import app.util.BoundCheck;
import divide.AlsQueryResponse;
import materials.cut.MaterialsCutColumnResp;
import util.log.LogUtil;

import java.util.function.BooleanSupplier;

/**
 * Serves two roles through one field. The callbacks expect target to be a
 * BaseSeparationPanelFragment, and getAsBoolean expects a BoundCheck. The wrong pairing throws
 * ClassCastException.
 */
public final class TypeInfoCallback implements MaterialsCallback, BooleanSupplier {

    public Object target;

    @Override
    public final void onProgress(MaterialsCutColumnResp materialsCutColumnResp) {
        AlsQueryResponse audioEntity = (AlsQueryResponse) ((Object) materialsCutColumnResp);
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final boolean getAsBoolean() {
        // Assumes target is a BoundCheck.
        BoundCheck stream = (BoundCheck) this.target;
        return stream.check.test(stream.value);
    }

    /**
     * The int argument is not stored; only the target is kept.
     */
    public TypeInfoCallback(Object obj, int i) {
        this.target = obj;
    }

    @Override // app.separation.MaterialsCallback
    public final void onSuccess(Object obj) {
        AlsQueryResponse audioEntity = (AlsQueryResponse) obj;
        // The instruments of the query go to the panel's list.
        ((BaseSeparationPanelFragment) this.target).showInstruments(audioEntity);
    }

    @Override // app.separation.MaterialsCallback
    public final void onFailure(Exception exc) {
        LogUtil.logInfo("queryTypeInfo : " + exc.getMessage());
        // The indicator may be null, so it is checked before a() is called.
        LoadingIndicatorView loadingIndicatorView = ((BaseSeparationPanelFragment) this.target).loadingView;
        if (loadingIndicatorView != null) {
            loadingIndicatorView.a();
        }
    }
}
