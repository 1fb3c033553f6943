/*
 * Static entry points over the shared ConfigsStoreManager singleton. init sets the manager's
 * package name and version prefix, opens its preferences once, and copies stored entries into its
 * cache map. It then starts a background Loader on the manager's executor behind a new one-count
 * latch. getValue turns a key, which may carry a source prefix, into a string value, and
 * providerCall passes through to the manager.
 */
package com.huawei.hms.network.conf.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;
import com.huawei.hms.network.embedded.ConfigSource;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import config.ConfigsStoreManager;
import app.net2.DefaultConfigs;

public class ConfigAPI {
    /**
     * Returns the found value as text, or null. A null or empty key gives null without touching
     * the store.
     */
    public static Object getValue(String str) {
        ConfigsStoreManager configsStoreManager = ConfigsStoreManager.InstanceHolder.instance;
        Object value;
        lookup:
        {
            if (str == null || str.length() == 0) {
                value = null;
                break lookup;
            }
            Logger.d("ConfigManager", "getValue:".concat(str));
            HashSet<String> rawKeys = ConfigsStoreManager.RAW_KEYS;
            String key = str;
            ConfigSource source;
            if (!str.contains("|")) {
                // Raw keys are matched exactly as given, before any lowercasing, and skip the
                // source query.
                if (rawKeys.contains(str)) {
                    value = configsStoreManager.getRawValue(str);
                    break lookup;
                }
                source = ConfigSource.DEFAULT;
            } else {
                // A key may be prefixed with its source, as in "restful|key"
                String[] parts = str.split("\\|");
                // Only exactly one pipe is accepted. "a|b|c" gives three parts and null, and
                // "restful|" gives one part (split drops the trailing empty string) and also null.
                if (parts.length != 2) {
                    value = null;
                    break lookup;
                }
                if (TextUtils.equals(parts[0], "restful")) {
                    key = parts[1];
                    source = ConfigSource.RESTFUL;
                } else if (TextUtils.equals(parts[0], "file_manager")) {
                    key = parts[1];
                    source = ConfigSource.FILE_MANAGER;
                } else {
                    // For an unknown prefix the whole string, prefix included, is first tried as a
                    // raw key. Otherwise "other|Key" queries "key" from the default source.
                    if (rawKeys.contains(str)) {
                        value = configsStoreManager.getRawValue(str);
                        break lookup;
                    }
                    key = parts[1];
                    source = ConfigSource.DEFAULT;
                }
            }
            // Locale.ENGLISH keeps the lowercasing independent of the device locale, so source
            // lookups ignore case, e.g. "restful|Foo" queries "foo" from RESTFUL.
            String lowerKey = key.toLowerCase(Locale.ENGLISH);
            try {
                value = configsStoreManager.queryValue(lowerKey, source);
            } catch (Exception e) {
                Logger.e("ConfigManager", "search configs occurs error, return default config");
                // Any query failure falls back to the built-in defaults map, which may itself have
                // no entry and leave the value null.
                value = DefaultConfigs.defaultConfigsMap.get(lowerKey);
            }
        }
        if (value == null) {
            return null;
        }
        // Non-null values of any type come back as their String.valueOf text.
        return String.valueOf(value);
    }

    public static void init(Context context) {
        ConfigsStoreManager configsStoreManager = ConfigsStoreManager.InstanceHolder.instance;
        Context appContext = ContextHolder.getAppContext();
        String str = configsStoreManager.mPackageName;
        // A package name that is already set is kept, and the application context is preferred
        // over the given one.
        if (str == null || str.length() == 0) {
            configsStoreManager.mPackageName = appContext != null ? appContext.getPackageName() : context.getPackageName();
        }
        try {
            if (!(configsStoreManager.mPackageName == null || appContext == null)) {
                // A versionName of "1.2.3" becomes the prefix "1_2_3_". A null versionName throws
                // here and is only logged by the general catch.
                configsStoreManager.mVersionPrefix =
                        appContext.getPackageManager().getPackageInfo(configsStoreManager.mPackageName, 0).versionName.replace(".", "_") + "_";
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Logger.e("ConfigManager", "get app version failed for NameNotFoundException");
        } catch (Exception unused2) {
            Logger.e("ConfigManager", "get app version failed!");
        }
        if (configsStoreManager.mSharedPreferences == null) {
            // Preferences are created once and reused on later calls.
            configsStoreManager.mSharedPreferences = new PLSharedPreferences(context, configsStoreManager.PREFS_NAME);
        }
        Map<String, ?> map = null;
        try {
            map = configsStoreManager.mSharedPreferences.getAll();
        } catch (RuntimeException e) {
            // A read failure is reported with code 10060004 and leaves the cache map unchanged,
            // and both catch branches do the same.
            Logger.e("ConfigManager", "sharedPreferences get failed");
            Bundle bundle = new Bundle();
            bundle.putInt("retCode", 10060004);
            bundle.putString("retDesc", "sharedPreferences get failed");
            ConfigsStoreManager.reportError(bundle);
        } catch (Exception e2) {
            Logger.e("ConfigManager", "sharedPreferences get failed");
            Bundle bundle2 = new Bundle();
            bundle2.putInt("retCode", 10060004);
            bundle2.putString("retDesc", "sharedPreferences get failed");
            ConfigsStoreManager.reportError(bundle2);
        }
        if (map != null) {
            // Stored entries are merged in, overwriting cache entries with the same keys.
            configsStoreManager.mCacheMap.putAll(map);
        }
        // While the current latch still has a count, repeated calls start no second Loader.
        if (configsStoreManager.mInitCountDownLatch == null || configsStoreManager.mInitCountDownLatch.getCount() == 0) {
            configsStoreManager.mInitCountDownLatch = new CountDownLatch(1);
            configsStoreManager.mExecutor.execute(configsStoreManager.new Loader(context));
        }
    }

    public static Bundle providerCall(Context context, String str, String str2, Bundle bundle) {
        // All arguments are passed unchanged to the singleton.
        return ConfigsStoreManager.InstanceHolder.instance.providerCall(context, str, str2, bundle);
    }
}
