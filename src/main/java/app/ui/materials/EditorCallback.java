package app.ui.materials;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.viewmodel.Oa;

/**
 * Forwards the SDK callback b to the view model's X.
 */
public final class EditorCallback implements HuaweiVideoEditor.i_2 {
    public final Oa editor;

    public EditorCallback(Oa editorViewModel) {
        editor = editorViewModel;
    }

    @Override
    public void b() {
        editor.X();
    }
}
