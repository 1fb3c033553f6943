// Stand-in for the HMS framework's settings reader.
package com.huawei.hms.framework.common;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingUtil {
    public static int getSecureInt(ContentResolver resolver, String name, int defaultValue) {
        return Settings.Secure.getInt(resolver, name, defaultValue);
    }
}
