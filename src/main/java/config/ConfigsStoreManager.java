package config;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.PLSharedPreferences;
import com.huawei.hms.network.conf.api.ConfigAPI;
import com.huawei.hms.network.embedded.ConfigSource;

import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.net2.DefaultConfigs;

/**
 * Network configuration store behind ConfigAPI: values kept in a preferences file, cached in
 * memory, per app version and source, with DefaultConfigs as the fallback.
 */
public final class ConfigsStoreManager {
    /**
     * Keys looked up verbatim, without version prefix, source or lowercasing.
     */
    public static final HashSet<String> RAW_KEYS = new HashSet<>();
    private static final long INIT_WAIT_MS = 500L;

    public final String PREFS_NAME = "network_configs";
    public String mPackageName;
    public String mVersionPrefix = "";
    public PLSharedPreferences mSharedPreferences;
    public final ConcurrentHashMap<String, Object> mCacheMap = new ConcurrentHashMap<>();
    public volatile CountDownLatch mInitCountDownLatch;
    public final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static final class InstanceHolder {
        public static final ConfigsStoreManager instance = new ConfigsStoreManager();
    }

    public static void reportError(Bundle bundle) {
        Logger.e("ConfigManager", "retCode=" + bundle.getInt("retCode") + ", retDesc=" + bundle.getString("retDesc"));
    }

    /**
     * The stored name of key for a source: version prefix, then "restful|" or "file_manager|"
     * for those sources, then the key.
     */
    public final String storeKey(String key, ConfigSource source) {
        String sourcePrefix = source == ConfigSource.DEFAULT ? "" : source.name().toLowerCase(Locale.ENGLISH) + "|";
        return mVersionPrefix + sourcePrefix + key;
    }

    public final Object getRawValue(String key) {
        return mCacheMap.get(key);
    }

    /**
     * Waits briefly for a pending load, then answers from the cache or the defaults.
     */
    public final Object queryValue(String key, ConfigSource source) throws InterruptedException {
        CountDownLatch latch = mInitCountDownLatch;
        if (latch != null) {
            latch.await(INIT_WAIT_MS, TimeUnit.MILLISECONDS);
        }
        Object value = mCacheMap.get(storeKey(key.toLowerCase(Locale.ENGLISH), source));
        return value != null ? value : DefaultConfigs.defaultConfigsMap.get(key);
    }

    /**
     * Stores one value for a source, in the preferences file and the cache.
     */
    public final void putValue(String key, ConfigSource source, String value) {
        String name = storeKey(key.toLowerCase(Locale.ENGLISH), source);
        mCacheMap.put(name, value);
        if (mSharedPreferences != null) {
            mSharedPreferences.putString(name, value);
        }
    }

    /**
     * Answers a provider call for one key with its value under ConfigAPI's rules.
     */
    public final Bundle providerCall(Context context, String method, String key, Bundle extras) {
        if (mSharedPreferences == null) {
            ConfigAPI.init(context);
        }
        Bundle result = new Bundle();
        result.putString(key, (String) ConfigAPI.getValue(key));
        return result;
    }

    /**
     * Loads the preferences file into the cache, then releases waiting lookups.
     */
    public final class Loader implements Runnable {
        public final Context context;

        public Loader(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            try {
                Map<String, ?> all = mSharedPreferences.getAll();
                if (all != null) {
                    mCacheMap.putAll(all);
                }
            } catch (RuntimeException e) {
                Logger.e("ConfigManager", "load configs failed");
            } finally {
                mInitCountDownLatch.countDown();
            }
        }
    }
}
