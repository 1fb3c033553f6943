package com.huawei.hms.audioeditor.ui.editor.menu;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.hms.audioeditor.ui.viewmodel.EditTrackViewModel;

import app.audio.engine.AudioEngine;

/**
 * The edit menu's model: its level, and the track model (d) and timeline (g) the menu's split
 * (ClickHandler 3) works on. The merged listeners take the menu back to its first level
 * (FIRST_MAIN) through b; the written menu holds both levels' items in one list, so a level change
 * redraws it.
 */
public final class c extends AndroidViewModel {
    public enum a_2 {
        FIRST_MAIN
    }

    public final AudioEditMenuAdapter adapter;

    public a_2 level = a_2.FIRST_MAIN;

    public EditTrackViewModel d;

    public AudioEngine g;

    public c(@NonNull Application application, AudioEditMenuAdapter adapter) {
        super(application);
        this.adapter = adapter;
    }

    public void b(a_2 level) {
        this.level = level;
        adapter.notifyDataSetChanged();
    }
}
