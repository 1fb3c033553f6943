package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.fragment.app.Fragment;

/**
 * The panels open over the menu (MenuFragment.openPanels()): an entry a panel.
 */
public final class PanelStack {

    /** One open panel: its fragment. */
    public static final class Entry {
        public final Fragment fragment;

        public Entry(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
