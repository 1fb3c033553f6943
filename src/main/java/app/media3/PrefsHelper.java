/*
 * Opens SharedPreferences by name and uses "default_sp" when the name is empty. Names in
 * protectedSpNames go through a null check on the context and return null when it is missing, so
 * callers must test the result. All other names call getSharedPreferences on
 * AppContext.getContext() directly.
 */
package app.media3;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppContext;
import util.StringUtils2;
import com.welsalia.base.arch.list.ListUtils;

import java.util.HashSet;

public final class PrefsHelper {
    /**
     * Names that take the null-checked path in getPrefs.
     */
    public static final HashSet<String> protectedSpNames = new HashSet<>();

    public static SharedPreferences getPrefs(String spName) {
        String name;
        if (ListUtils.isEmpty(spName)) {
            name = "default_sp";
        } else {
            name = spName;
        }
        if (protectedSpNames.contains(name)) {
            Context deviceProtectedStorageContext = AppContext.getContext();
            if (deviceProtectedStorageContext != null) {
                // Mode 0 is Context.MODE_PRIVATE.
                return deviceProtectedStorageContext.getSharedPreferences(name, 0);
            }
            StringUtils2.logMessage("getDeviceProtectedStorageContext failed.spName=", spName);
            return null;
        }
        return AppContext.getContext().getSharedPreferences(name, 0);
    }
}
