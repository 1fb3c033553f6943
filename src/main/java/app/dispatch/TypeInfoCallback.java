package app.dispatch;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;

import app.separation.MaterialsCallback;
import divide.AudioEntity;
import functional.BooleanCondition;
import materials.cut.MaterialsCutColumnResp;
import util.log.LogUtil;

import java8.util.stream.c1_2;
import java8.util.stream.y0_2;

/**
 * Serves two roles through one field. The callbacks expect target to be a
 * BaseSeparationPanelFragment, and getAsBoolean expects a c1_2. The wrong pairing throws
 * ClassCastException.
 */
public final class TypeInfoCallback implements MaterialsCallback, BooleanCondition {

    public Object target;

    @Override
    public final void onResponse(MaterialsCutColumnResp materialsCutColumnResp) {
        AudioEntity audioEntity = (AudioEntity) ((Object) materialsCutColumnResp);
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final boolean getAsBoolean() {
        // Assumes target is a c1_2.
        y0_2 stream = (c1_2) this.target;
        return stream.d.k(stream.e);
    }

    /**
     * The int argument is not stored; only the target is kept.
     */
    public TypeInfoCallback(Object obj, int i) {
        this.target = obj;
    }

    @Override // app.separation.MaterialsCallback
    public final void onSuccess(Object obj) {
        AudioEntity audioEntity = (AudioEntity) obj;
    }

    @Override // app.separation.MaterialsCallback
    public final void onFailure(Exception exc) {
        LogUtil.logInfo("queryTypeInfo : " + exc.getMessage());
        // The indicator may be null, so it is checked before a() is called.
        LoadingIndicatorView loadingIndicatorView = ((BaseSeparationPanelFragment) this.target).r;
        if (loadingIndicatorView != null) {
            loadingIndicatorView.a();
        }
    }
}
