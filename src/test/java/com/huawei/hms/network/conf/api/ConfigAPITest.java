/*
 * Checks ConfigAPI lookups against the ConfigsStoreManager singleton under a bare Application. It
 * covers key matching regardless of case, source prefixes before a bar, raw keys, built-in
 * defaults, and the keys that yield null. It also covers reading values back through providerCall
 * and after the store is initialised again.
 */
package com.huawei.hms.network.conf.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.huawei.hms.network.embedded.ConfigSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import config.ConfigsStoreManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigAPITest {

    @Test
    public void lookupsFollowSourcePrefixesCaseAndDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigAPI.init(app);
        ConfigsStoreManager store = ConfigsStoreManager.InstanceHolder.instance;
        // Retry_Times is stored as DEFAULT 3 and retry_times as RESTFUL 5. A bare key then reads
        // 3, a restful| prefix reads 5, and the other| prefix reads 3.
        store.putValue("Retry_Times", ConfigSource.DEFAULT, "3");
        store.putValue("retry_times", ConfigSource.RESTFUL, "5");
        store.mCacheMap.put("Raw.Key", "raw");
        // With Raw.Key listed in RAW_KEYS, its mCacheMap entry is expected to come back exactly as
        // put, dot and case included.
        ConfigsStoreManager.RAW_KEYS.add("Raw.Key");

        assertEquals("3", ConfigAPI.getValue("RETRY_TIMES"));
        assertEquals("5", ConfigAPI.getValue("restful|Retry_Times"));
        assertEquals("3", ConfigAPI.getValue("other|retry_times"));
        assertEquals("raw", ConfigAPI.getValue("Raw.Key"));
        assertEquals("false", ConfigAPI.getValue("ai_ipsort_switch"));
        // A file_manager| prefix, a key with two bars, and the empty key all give null.
        assertNull(ConfigAPI.getValue("file_manager|retry_times"));
        assertNull(ConfigAPI.getValue("a|b|c"));
        assertNull(ConfigAPI.getValue(""));
        assertEquals("5", ConfigAPI.providerCall(app, "get", "restful|retry_times", null).getString("restful|retry_times"));
    }

    @Test
    public void storedValuesComeBackAfterARestartOfTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigAPI.init(app);
        ConfigsStoreManager store = ConfigsStoreManager.InstanceHolder.instance;
        store.putValue("conn_timeout", ConfigSource.DEFAULT, "20");
        // Emptying the cache before initialising again means 20 can only come back from what
        // putValue stored.
        store.mCacheMap.clear();
        ConfigAPI.init(app);
        assertEquals("20", ConfigAPI.getValue("conn_timeout"));
    }
}
