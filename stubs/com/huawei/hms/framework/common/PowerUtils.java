// Stand-in for the HMS framework's power-state readings, from the system's power and connectivity
// services.
package com.huawei.hms.framework.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

public final class PowerUtils {
    public static boolean isDozeIdleMode(Context context) {
        PowerManager power = context.getSystemService(PowerManager.class);
        return power != null && power.isDeviceIdleMode();
    }

    /** Whether the app is held back as idle (no such state is readable here: never). */
    public static boolean isAppIdleMode(Context context) {
        return false;
    }

    /** Whether the app is exempt from battery optimisation. */
    public static boolean isWhilteList(Context context) {
        PowerManager power = context.getSystemService(PowerManager.class);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    /** 1 when battery saver is on, else 0. */
    public static int readPowerSaverMode(Context context) {
        PowerManager power = context.getSystemService(PowerManager.class);
        return power != null && power.isPowerSaveMode() ? 1 : 0;
    }

    /** The system's data saver status for the app (ConnectivityManager.RESTRICT_BACKGROUND_STATUS_*). */
    public static int readDataSaverMode(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        return connectivity == null ? 0 : connectivity.getRestrictBackgroundStatus();
    }
}
