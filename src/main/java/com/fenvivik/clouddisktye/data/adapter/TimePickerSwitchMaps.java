/*
 * Builds two int tables, indexed by enum ordinal, that give each listed TimeAccuracy and Direction
 * constant a fixed case number, so code can switch on those numbers. Both tables are filled once,
 * when the class loads.
 */
package com.fenvivik.clouddisktye.data.adapter;

import com.fenvivik.clouddisktye.data.bean.time_picker.Direction;
import com.fenvivik.clouddisktye.data.bean.time_picker.TimeAccuracy;

public final class TimePickerSwitchMaps {
    public static final int[] $SwitchMap$com$fenvivik$clouddisktye$data$bean$time_picker$TimeAccuracy;
    public static final int[] $SwitchMap$com$fenvivik$clouddisktye$data$bean$time_picker$Direction;

    static {
        int[] accuracyMap = new int[TimeAccuracy.values().length];
        try {
            // If a constant is missing at run time, the NoSuchFieldError skips only that slot.
            // Such slots, and any constant not listed here, read 0.
            accuracyMap[TimeAccuracy.YEAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accuracyMap[TimeAccuracy.MONTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            accuracyMap[TimeAccuracy.DAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            accuracyMap[TimeAccuracy.MIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenvivik$clouddisktye$data$bean$time_picker$TimeAccuracy = accuracyMap;
        // Sized from Direction.values(), so every ordinal indexes in range: ALL gives 1 and BEFORE
        // gives 2.
        int[] directionMap = new int[Direction.values().length];
        try {
            directionMap[Direction.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[Direction.BEFORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$fenvivik$clouddisktye$data$bean$time_picker$Direction = directionMap;
    }
}
