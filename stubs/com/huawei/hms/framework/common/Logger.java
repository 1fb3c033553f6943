// Stand-in for the HMS framework common logger: writes to android.util.Log.
package com.huawei.hms.framework.common;

import android.util.Log;

public class Logger {
    private static String text(Object msg, Object... args) {
        String s = String.valueOf(msg);
        return args == null || args.length == 0 ? s : String.format(s, args);
    }

    public static void v(String tag, Object msg, Object... args) {
        Log.v(tag, text(msg, args));
    }

    public static void d(String tag, Object msg, Object... args) {
        Log.d(tag, text(msg, args));
    }

    public static void i(String tag, Object msg, Object... args) {
        Log.i(tag, text(msg, args));
    }

    public static void w(String tag, Object msg, Object... args) {
        Log.w(tag, text(msg, args));
    }

    public static void w(String tag, String msg, Throwable th) {
        Log.w(tag, msg, th);
    }

    public static void e(String tag, Object msg, Object... args) {
        Log.e(tag, text(msg, args));
    }

    public static void e(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
