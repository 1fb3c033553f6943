// Stand-in for the ad download library's delegate activity: finishes at once; its static store
// jumps fail, so the callers take their fallback URI (no app store here).
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.os.Bundle;

public class TTDelegateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    /** the vivo store jump of the package */
    public static void d(String pkg, long modelId) {
        throw new IllegalStateException("no app store");
    }

    /** the Honor store jump of the package */
    public static void f(String pkg, long modelId) {
        throw new IllegalStateException("no app store");
    }
}
