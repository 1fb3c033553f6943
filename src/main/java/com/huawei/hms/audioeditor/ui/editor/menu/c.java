package com.huawei.hms.audioeditor.ui.editor.menu;

/**
 * The edit menu's level. The merged listeners take the menu back to its first level (FIRST_MAIN)
 * through b; the written menu holds both levels' items in one list, so a level change redraws it.
 */
public final class c {
    public enum a_2 {
        FIRST_MAIN
    }

    public final AudioEditMenuAdapter adapter;

    public a_2 level = a_2.FIRST_MAIN;

    public c(AudioEditMenuAdapter adapter) {
        this.adapter = adapter;
    }

    public void b(a_2 level) {
        this.level = level;
        adapter.notifyDataSetChanged();
    }
}
