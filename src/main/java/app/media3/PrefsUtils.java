/*
 * Static helpers for a SharedPreferences store, plus system-property reads, stream reading and
 * quiet closing. Every store is opened through getPrefs, which takes its context from MediaHelper
 * and its file name from cacheName, so prefsFile and isOversize point at the same file. Reads
 * return a default and writes do nothing when the store name or key is empty or no context is
 * available. Most writers commit synchronously; putString uses apply instead. System properties
 * are read by reflection, trying a second class when the first gives nothing.
 */
package app.media3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.buffer2.MediaHelper;
import text.MessageFormatter;
import util.StringUtils2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Set;

public final class PrefsUtils {
    /**
     * An empty key returns "" without any reflection; the second class is tried only when the
     * first returns an empty value.
     */
    public static String getSystemProperty(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String reflectSystemProperty = reflectSystemProperty("android.os.SystemProperties", str);
        if (TextUtils.isEmpty(reflectSystemProperty)) {
            reflectSystemProperty = reflectSystemProperty("com.huawei.android.os.SystemPropertiesEx", str);
        }
        return reflectSystemProperty;
    }

    /**
     * Calls the class's static get(String, String) with the key and "" as default; a missing
     * class, a missing method or a failed call all end as "".
     */
    public static String reflectSystemProperty(String str, String str2) {
        Object obj = null;
        try {
            Class<?> cls = Class.forName(str);
            Class[] clsArr = {String.class, String.class};
            Object[] objArr = new Object[2];
            objArr[0] = str2;
            objArr[1] = "";
            obj = invokeStaticGetter(cls, objArr, clsArr);
        } catch (ClassNotFoundException | ReflectionException unused) {
        }
        return obj != null ? (String) obj : "";
    }

    /**
     * 5242880 bytes is 5 * 1024 * 1024, i.e. 5 MiB. File.length gives 0 for a file that does not
     * exist, so a store never written is not oversize.
     */
    public static boolean isOversize(Context context, String str) {
        return prefsFile(context, str).length() > 5242880;
    }

    /**
     * Returns null when no context is available; mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPrefs(String str) {
        Context context = MediaHelper.getContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(cacheName(context, str), 0);
    }

    /**
     * Goes from the files directory up one level into shared_prefs, where Android keeps preference
     * XML, using the same name that getPrefs opens.
     */
    public static File prefsFile(Context context, String str) {
        return new File(context.getFilesDir(), StringUtils2.concat("../shared_prefs/", cacheName(context, str) + ".xml"));
    }

    public static String getStringPref(String str, String str2) {
        SharedPreferences prefs;
        return (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str) || (prefs = getPrefs(str)) == null) ? "" : prefs.getString(str2, "");
    }

    /**
     * Every stored value must be a String, because SharedPreferences.getString throws
     * ClassCastException for other types.
     */
    public static HashMap toMap(SharedPreferences sharedPreferences) {
        Set<String> allKeys = sharedPreferences.getAll().keySet();
        HashMap hashMap = new HashMap(allKeys.size());
        for (String next : allKeys) {
            hashMap.put(next, sharedPreferences.getString(next, ""));
        }
        return hashMap;
    }

    /**
     * A length mismatch between types and arguments throws, while a missing "get" method or a
     * failed invocation returns null instead. The null receiver means the method must be static.
     */
    public static Object invokeStaticGetter(Class<?> cls, Object[] objArr, Class[] clsArr) throws ReflectionException {
        if (clsArr.length != objArr.length) {
            throw new ReflectionException(StringUtils2.newBuilder("paramsType len:").append(clsArr.length).append(" should equal params.len:").append(objArr.length).toString());
        }
        try {
            Method method = cls.getMethod("get", clsArr);
            try {
                return method.invoke((Object) null, objArr);
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException unused) {
                return null;
            }
        } catch (NoSuchMethodException unused2) {
            return null;
        }
    }

    public static final class ReflectionException extends Exception {
        public ReflectionException(String str) {
            super(str);
        }
    }

    /**
     * Reads to end of stream into a growing buffer. When a chunk does not fit, capacity becomes
     * (chunk + old capacity) * 2: with 2048 bytes already held and another 2048 read, the buffer
     * grows to 8192. The filled part is then trimmed and decoded as UTF-8. The stream is not
     * closed here.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        byte[] bArr = new byte[2048];
        byte[] bArr2 = new byte[2048];
        int i = 0;
        while (true) {
            int read = inputStream.read(bArr2);
            if (-1 == read) {
                break;
            }
            if (read > 0) {
                int i2 = i + read;
                if (bArr.length - i >= read) {
                    System.arraycopy(bArr2, 0, bArr, i, read);
                    i = i2;
                } else {
                    byte[] bArr3 = new byte[((read + bArr.length) << 1)];
                    System.arraycopy(bArr, 0, bArr3, 0, i);
                    System.arraycopy(bArr2, 0, bArr3, i, read);
                    bArr = bArr3;
                    i = i2;
                }
            }
        }
        if (i == 0) {
            return "";
        }
        byte[] bArr4 = new byte[i];
        if (i <= 0) {
            bArr4 = new byte[0];
        } else {
            System.arraycopy(bArr, 0, bArr4, 0, i);
        }
        return new String(bArr4, "UTF-8");
    }

    /**
     * Returns the given default j unchanged when the name or key is empty or no context is
     * available.
     */
    public static long getLongPref(long j, String str, String str2) {
        SharedPreferences prefs;
        if (!(TextUtils.isEmpty(str2) || TextUtils.isEmpty(str) || (prefs = getPrefs(str)) == null)) {
            j = prefs.getLong(str2, j);
        }
        return j;
    }

    /**
     * Only commits when the key exists, which avoids a needless write.
     */
    public static void removePref(String str, String str2) {
        SharedPreferences prefs = getPrefs(str);
        if (prefs != null && prefs.contains(str2)) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.remove(str2);
            edit.commit();
        }
    }

    /**
     * commit writes synchronously; its success flag is ignored.
     */
    public static void putStringPref(String str, String str2, String str3) {
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
            SharedPreferences prefs = getPrefs(str);
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(str2, str3);
                edit.commit();
            }
        }
    }

    /**
     * TextUtils.isEmpty(null) is true, so the last part is always the app's package name, keeping
     * the file name specific to each package.
     */
    public static String cacheName(Context context, String str) {
        AnalyticsConfig.getInstance();
        return MessageFormatter.concat("hianalytics_", str, "_", TextUtils.isEmpty((CharSequence) null) ? context.getPackageName() : null);
    }

    /**
     * Unlike putStringPref, apply writes asynchronously and does not block the caller.
     */
    public static void putString(String name, String key, String value) {
        SharedPreferences prefs;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key) && (prefs = getPrefs(name)) != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * Accepts null and ignores any IOException raised by close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Removes every key in the named store, committing synchronously.
     */
    public static void clearPrefs(String str) {
        SharedPreferences prefs = getPrefs(str);
        if (prefs != null) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.clear();
            edit.commit();
        }
    }

    /**
     * Same guards as putStringPref, storing a long.
     */
    public static void putLongPref(String str, String str2, long j) {
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
            SharedPreferences prefs = getPrefs(str);
            if (prefs != null) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong(str2, j);
                edit.commit();
            }
        }
    }
}
