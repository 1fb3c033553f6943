/*
 * Reads the string stored under key in a PLSharedPreferences file of the same name. If the value
 * is empty and needCreate is true, it generates a 16-character random string, stores it and
 * returns it; otherwise it returns what was read.
 */
package app.prefs;

import android.text.TextUtils;

import random.SecureRandomUtils;
import app.crypto.PreferenceKeyGenerator;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.PLSharedPreferences;

public final class PreferenceUtil {
    public static volatile PreferenceKeyGenerator keyGenerator;

    public static final Object lock = new Object();

    public static String getOrCreateValue(String key, boolean needCreate) {
        String ret = "";

        PLSharedPreferences sharedPreferences = new PLSharedPreferences(ContextHolder.getAppContext(), key);
        ret = sharedPreferences.getString(key, ret);
        if (TextUtils.isEmpty(ret) && needCreate) {
            // After this write, later calls read the stored string back, so the value stays the
            // same as long as the preference entry is kept.
            String key2 = SecureRandomUtils.randomString(16);
            sharedPreferences.putString(key, key2);
            ret = key2;
        }
        return ret;
    }

}
