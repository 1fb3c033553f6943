/*
 * Finds the current process name by trying three sources in turn and caches the first non-empty
 * answer in a static field. Each stage overwrites the cache, so a null or empty final result is
 * stored, but the emptiness check sends the next call through a fresh lookup.
 */
package app.util2;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.v_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

// Retrieves the name of the current process and caches it.
public final class ProcessUtils {
    public static String cachedProcessName;

    public static String getProcessName() {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        String processName = null;
        // Application.getProcessName exists only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                processName = Application.getProcessName();
            } catch (Exception e) {
                v_2.b(e);
            }
        }
        cachedProcessName = processName;
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        processName = null;
        try {
            // On older releases, calls the hidden static ActivityThread.currentProcessName through
            // reflection. Any failure leaves the name null and moves on.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method getMethod = activityThreadClass.getDeclaredMethod("currentProcessName");
            getMethod.setAccessible(true);
            Object result = getMethod.invoke(null);
            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable throwable) {
            v_2.b(throwable);
        }
        cachedProcessName = processName;
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        processName = null;
        BufferedReader reader = null;
        try {
            // As a last resort, reads /proc/<pid>/cmdline, whose arguments are NUL-separated.
            // Reading stops at the first NUL or at end of file, so only the process name is kept.
            // ISO-8859-1 maps each byte to exactly one char.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/" + "cmdline"), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();
            int value;
            while ((value = reader.read()) > 0) {
                builder.append((char) value);
            }
            processName = builder.toString();
        } catch (Throwable ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        cachedProcessName = processName;
        return processName;
    }
}
