/*
 * Editor callback that, when b() fires, calls the menu's w() and then passes the stored asset's l
 * field to M() on the menu's view model a.
 */
package menu.listener;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;

public final class AssetReadyCallback implements HuaweiVideoEditor.i_2 {
    public final HVEAsset asset;
    public final EditorMenu menu;

    public AssetReadyCallback(EditorMenu editorMenu, HVEAsset hVEAsset) {
        this.menu = editorMenu;
        this.asset = hVEAsset;
    }

    @Override
    public final void b() {
        this.menu.w();
        // This runs after w(), so M() sees the menu after that call.
        this.menu.a.M(this.asset.l);
    }
}
