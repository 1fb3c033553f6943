package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.audio.engine.EffectPresets;

/**
 * Holds ten effect levels for the current preset and publishes which preset key was chosen.
 */
public class PresetViewModel extends AndroidViewModel {

    public final MutableLiveData<Integer> selectedPreset = new MutableLiveData<>();

    public int level1, level2, level3, level4, level5;

    public int level6, level7, level8, level9, level10;

    public EditorSession editor;

    public PresetViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Null or a wrong-length array falls back to DEFAULT_VALUES. Indexes 0 to 9 are read, so every
     * preset array must hold at least ten values.
     */
    public final void applyValues(int[] values) {
        if (values == null || (values.length != EffectPresets.VALUE_COUNT)) {
            values = EffectPresets.DEFAULT_VALUES;
        }

        level1 = values[0];
        level2 = values[1];
        level3 = values[2];
        level4 = values[3];
        level5 = values[4];

        level6 = values[5];
        level7 = values[6];
        level8 = values[7];
        level9 = values[8];
        level10 = values[9];
    }

    /**
     * Keys 0 to 7 pick a preset. Any other key applies the defaults, but that key is still
     * published.
     */
    public final void selectPreset(int key) {
        if (key == 0) {
            applyValues(EffectPresets.PRESET_0);
        } else if (key == 1) {
            applyValues(EffectPresets.PRESET_1);
        } else if (key == 2) {
            applyValues(EffectPresets.PRESET_2);
        } else if (key == 3) {
            applyValues(EffectPresets.PRESET_3);
        } else if (key == 4) {
            applyValues(EffectPresets.PRESET_4);
        } else if (key == 5) {
            applyValues(EffectPresets.PRESET_5);
        } else if (key == 7) {
            applyValues(EffectPresets.PRESET_7);
        } else if (key == 6) {
            applyValues(EffectPresets.PRESET_6);
        } else {
            applyValues(EffectPresets.DEFAULT_VALUES);
        }

        // Levels are set first, so an observer reacting to this value reads the new levels.
        // setValue must run on the main thread.
        selectedPreset.setValue(key);
    }

    /**
     * Returns a new array on each call, in the same order applyValues reads.
     */
    public final int[] getValues() {
        return new int[] {
            level1, level2, level3, level4, level5,
            level6, level7, level8, level9, level10
        };
    }
}
