// Stand-in for the Pangle (CSJ) SDK's log helper: b() logs a throwable.
package com.bytedance.sdk.component.utils;

import android.util.Log;

public final class v_2 {
    public static void b(Throwable throwable) {
        Log.w("v_2", throwable);
    }
}
