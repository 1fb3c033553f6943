package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import androidx.fragment.app.Fragment;

/**
 * The panels open over the menu (MenuFragment.x()): an entry a panel.
 */
public final class m_2 {

    /** One open panel: its fragment. */
    public static final class a_2 {
        public final Fragment a;

        public a_2(Fragment a) {
            this.a = a;
        }
    }
}
