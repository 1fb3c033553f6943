package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

/** The menu fragment as its content layout's callback: a tab chosen there reaches the menu through it. */
public final class n_2 implements EditMenuContentLayout.a_2 {
    public final MenuFragment a;

    public n_2(MenuFragment fragment) {
        this.a = fragment;
    }
}
