package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.fragment.app.Fragment;

/**
 * The menu router: e(id) runs the job of a menu id on the editor menu; the menu fragment shows
 * the first-level menu chosen.
 */
public class k_2 {
    public static final class b {
        public static final k_2 a = new k_2();
    }

    public EditorMenu editorMenu;

    public MenuFragment menuFragment;

    /** Shows a panel opened under this menu id. */
    public final void a(int menuId, Fragment panel) {
        if (editorMenu != null) {
            editorMenu.host.showPanel(panel);
        }
    }

    public final void e(int menuId) {
        if (editorMenu != null) {
            editorMenu.onMenuClick(menuId);
        }
    }
}
