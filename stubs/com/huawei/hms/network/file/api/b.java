// Stand-in for the HMS Network Kit file manager's entry point (obfuscated name as called): keeps
// the application context the transfers run under.
package com.huawei.hms.network.file.api;

import android.content.Context;

public class b {
    /** the application context */
    public static Context e;

    /** initialises the file manager */
    public static synchronized void a(Context context) {
        if (e == null && context != null) {
            e = context.getApplicationContext();
        }
    }
}
