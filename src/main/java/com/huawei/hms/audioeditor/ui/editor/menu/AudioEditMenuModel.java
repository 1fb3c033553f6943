package com.huawei.hms.audioeditor.ui.editor.menu;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.audio.engine.AudioEngine;

/**
 * The edit menu's model: its level, and the track model and timeline the menu's split
 * (ClickHandler 3) works on. The merged listeners take the menu back to its first level
 * (FIRST_MAIN) through setLevel. The first level offers adding audio (menuType 0); the second, while a
 * clip is selected, offers its edit items (menuType 1) beside them. A level change redraws the menu.
 */
public final class AudioEditMenuModel extends AndroidViewModel {
    public enum MenuLevel {
        FIRST_MAIN,
        SECOND_EDIT
    }

    public final AudioEditMenuAdapter adapter;

    public MenuLevel level = MenuLevel.FIRST_MAIN;

    public EditTrackViewModel editTrackViewModel;

    public AudioEngine timeline;

    public AudioEditMenuModel(@NonNull Application application, AudioEditMenuAdapter adapter) {
        super(application);
        this.adapter = adapter;
        setLevel(level);
    }

    public void setLevel(MenuLevel level) {
        this.level = level;
        adapter.items.clear();
        for (MenuItemBean item : AudioEditMenuFragment.MENU_ITEMS) {
            if (level != MenuLevel.FIRST_MAIN || item.getMenuType() == 0) {
                adapter.items.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
