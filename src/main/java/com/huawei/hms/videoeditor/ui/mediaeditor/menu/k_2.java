package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import menu.listener.EditMenuItem;

/**
 * The menu router: e(id) runs the job of a menu id on the editor menu; the menu fragment shows
 * the first-level menu chosen.
 */
public class k_2 {
    public static final class b {
        public static final k_2 a = new k_2();
    }

    /** A task of the menu's; this$0 is the menu it belongs to (SwitchRunnable 3 shows its folder failure). */
    public static final class a {
        public final k_2 this$0;

        public a(k_2 menu) {
            this$0 = menu;
        }
    }

    /** The context the menu's tasks show their messages in. */
    public Context a;

    public EditorMenu editorMenu;

    public MenuFragment menuFragment;

    /** Opens a panel for a menu id over the menu. */
    public final void a(int menuId, Fragment panel) {
        if (menuFragment != null && menuFragment.e != null) {
            menuFragment.e.showPanel(panel);
        }
    }

    /** The extra items of a selection's menu (1 audio, 2 main-lane picture, 3 tail, 4 picture-in-picture picture); no line lists them. */
    public static List<EditMenuItem> d(int kind) {
        return new ArrayList<>();
    }

    public final void e(int menuId) {
        if (editorMenu != null) {
            editorMenu.onMenuClick(menuId);
        }
    }
}
