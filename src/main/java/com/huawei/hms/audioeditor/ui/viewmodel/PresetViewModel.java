/*
 * Stores ten level values in fields and swaps them as a set. selectPreset picks one of the
 * EffectPresets arrays by key, and applyValues copies indexes 0 to 9 into the fields in
 * declaration order. d() reads the fields back in that same order into a fresh array, and
 * selectedPreset publishes the chosen key.
 */
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.engine.EffectPresets;

public class PresetViewModel extends AndroidViewModel {

    public final MutableLiveData<Integer> selectedPreset = new MutableLiveData<>();

    public int level1, level2, e, level4, g;

    public int level6, level7, j, k, level10;

    public EditorSession editViewModel;

    public PresetViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Null or a wrong-length array falls back to NONE. Indexes 0 to 9 are read, so every
     * preset array must hold at least ten values.
     */
    public final void applyValues(int[] values) {
        if (values == null || (values.length != EffectPresets.VALUE_COUNT)) {
            values = EffectPresets.defaultBands;
        }

        level1 = values[0];
        level2 = values[1];
        e = values[2];
        level4 = values[3];
        g = values[4];

        level6 = values[5];
        level7 = values[6];
        j = values[7];
        k = values[8];
        level10 = values[9];
    }

    /**
     * Keys 0 to 7 map to presets, with 6 giving DANCE_MUSIC and 7 giving CHINESE_STYLE. Any other
     * key, such as 8 or -1, loads defaultBands but is still published as given. setValue requires
     * the main thread.
     */
    public final void selectPreset(int key) {
        if (key == 0) {
            applyValues(EffectPresets.POPS);
        } else if (key == 1) {
            applyValues(EffectPresets.CLASSICAL);
        } else if (key == 2) {
            applyValues(EffectPresets.JAZZ);
        } else if (key == 3) {
            applyValues(EffectPresets.ROCK);
        } else if (key == 4) {
            applyValues(EffectPresets.RB);
        } else if (key == 5) {
            applyValues(EffectPresets.BALLADS);
        } else if (key == 7) {
            applyValues(EffectPresets.CHINESE_STYLE);
        } else if (key == 6) {
            applyValues(EffectPresets.DANCE_MUSIC);
        } else {
            applyValues(EffectPresets.defaultBands);
        }

        selectedPreset.setValue(key);
    }

    /**
     * Returns a new array on each call, so callers can change it without touching the fields.
     */
    public final int[] d() {
        return new int[] {
            level1, level2, e, level4, g,
            level6, level7, j, k, level10
        };
    }
}
