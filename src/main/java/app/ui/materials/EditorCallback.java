package app.ui.materials;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

/**
 * Forwards the SDK's seek-finished callback to the view model's key-frame snap.
 */
public final class EditorCallback implements HuaweiVideoEditor.i_2 {
    public final EditorViewModel editor;

    public EditorCallback(EditorViewModel editorViewModel) {
        editor = editorViewModel;
    }

    @Override
    public void b() {
        editor.updateSelectedSnap();
    }
}
