package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import menu.listener.EditMenuItem;

/**
 * The menu router: onMenuClick(id) runs the job of a menu id on the editor menu; the menu fragment shows
 * the first-level menu chosen.
 */
public class MenuRouter {
    public static final class Holder {
        public static final MenuRouter INSTANCE = new MenuRouter();
    }

    /** A task of the menu's; router is the menu it belongs to (SwitchRunnable 3 shows its folder failure). */
    public static final class Task {
        public final MenuRouter router;

        public Task(MenuRouter menu) {
            router = menu;
        }
    }

    /** The context the menu's tasks show their messages in. */
    public Context context;

    public EditorMenu editorMenu;

    public MenuFragment menuFragment;

    /** Opens a panel for a menu id over the menu. */
    public final void showPanel(int menuId, Fragment panel) {
        if (menuFragment != null && menuFragment.e != null) {
            menuFragment.e.showPanel(panel);
        }
    }

    /** The extra items of a selection's menu (1 audio, 2 main-lane picture, 3 tail, 4 picture-in-picture picture); no line lists them. */
    public static List<EditMenuItem> extraMenuItems(int kind) {
        return new ArrayList<>();
    }

    public final void onMenuClick(int menuId) {
        if (editorMenu != null) {
            editorMenu.onMenuClick(menuId);
        }
    }
}
