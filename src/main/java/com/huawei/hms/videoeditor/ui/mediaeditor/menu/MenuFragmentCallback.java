package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

/** The menu fragment as its content layout's callback: a tab chosen there reaches the menu through it. */
public final class MenuFragmentCallback implements EditMenuContentLayout.Callback {
    public final MenuFragment fragment;

    public MenuFragmentCallback(MenuFragment fragment) {
        this.fragment = fragment;
    }
}
