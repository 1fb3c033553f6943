/*
 * Editor callback that, on b(), resizes the stored clip through B0 using the editor's I.a and I.b,
 * sets four flags on it, and then updates the menu and seeks to the selection.
 */
package menu.listener;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;

public final class EditorReadyCallback implements HuaweiVideoEditor.i_2 {
    public final ClipAsset asset;
    public final HuaweiVideoEditor editor;
    public final EditorMenu menu;

    public EditorReadyCallback(EditorMenu editorMenu, HuaweiVideoEditor huaweiVideoEditor, ClipAsset clipAsset) {
        this.menu = editorMenu;
        this.editor = huaweiVideoEditor;
        this.asset = clipAsset;
    }

    @Override
    public final void b() {
        // Both values are read from the editor when the callback fires, not when it was created.
        int i = this.editor.I.a;
        int i2 = this.editor.I.b;
        TimelineAsset clipAsset = this.asset;
        clipAsset.B0(i, i2);
        // All four flags are set to true on every call, whatever their earlier values.
        clipAsset.E = true;
        clipAsset.G = true;
        clipAsset.F = true;
        clipAsset.H = true;
        // w() and the seek run only after the asset has been updated.
        this.menu.w();
        this.menu.a.seekToSelection();
    }
}
