/*
 * Holds a process-wide Context in a static field, null until something assigns it.
 */
package app.context;

import android.content.Context;

public final class AppContext {

    public static Context appContext;
    public static String tag = "";

    public static Context getContext() {
        return appContext;
    }
}
