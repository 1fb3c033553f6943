/*
 * Runs as a task that reads pending analytics records from the "stat_v2_1" and "cached_v2_1"
 * preference stores, merges them, passes them on for reporting and then deletes what it read.
 * Every key is uploaded when the stored flashKeyTime is more than 12 hours old or when both appId
 * and eventType are empty; otherwise only one key is handled. Only the age-triggered full upload
 * sets expireFlag to 1. Only then does the closing step save a new encrypted AES key and, once a
 * year, write fresh assembly key files.
 */
package app.media3;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.buffer2.MediaHelper;
import app.crypto.SdkUtil;
import analytics.report.PrivacyKeyManager;
import keystore.KeyCipher;
import util.StringUtils2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HianalyticsUploadTask implements TaskRunnable {
    /**
     * Starts at -1, and run sets it to 1 only when the 12-hour age check fires. The key step at
     * the end of run is skipped unless it is 1.
     */
    public int expireFlag = -1;
    public final Context context;
    public final String appId;
    public final String eventType;
    public final String channel;

    public HianalyticsUploadTask(Context context, String appId, String eventType, String channel) {
        this.context = context;
        this.appId = appId;
        this.eventType = eventType;
        this.channel = channel;
    }

    @Override
    public final void run() {
        String appId = this.appId;
        // -1 marks a missing value, so the "Privacy_MY" store is read only when "analytics_key"
        // has no value. When "analytics_key" does have one, that value is used and its XML file
        // under shared_prefs is deleted.
        long flashKeyTime = PrefsUtils.getLongPref(-1L, "analytics_key", "flashKeyTime");
        if (flashKeyTime == -1L) {
            flashKeyTime = PrefsUtils.getLongPref(-1L, "Privacy_MY", "flashKeyTime");
        } else {
            Context context = MediaHelper.getContext();
            File localFile = new File(context.getFilesDir(),
                    StringUtils2.newStringBuilder("../shared_prefs/").append(PrefsUtils.cacheName(context, "analytics_key")).append(".xml").toString());
            if (localFile.exists()) {
                localFile.delete();
            }
        }
        // 超过12小时则上报全部数据
        boolean uploadAll;
        // 43200000 ms is 12 hours. With no stored time in either store, flashKeyTime stays -1, so
        // the difference is the current time plus one and a full upload always follows.
        if (System.currentTimeMillis() - flashKeyTime > 43200000L) {
            uploadAll = true;
        } else {
            uploadAll = false;
        }
        if (uploadAll) {
            this.expireFlag = 1;
        } else if (TextUtils.isEmpty(this.eventType) && TextUtils.isEmpty(this.appId)) {
            // Both being empty also forces a full upload, but expireFlag stays -1, so no key work
            // happens afterwards.
            uploadAll = true;
        } else {
            // A specific appId with "allType" returns before any data is read or cleared.
            if (!"_default_config_tag".equals(this.appId) && "allType".equals(this.eventType)) {
                return;
            }
            if (!"_default_config_tag".equals(this.appId) && !"allType".equals(this.eventType)) {
                // A specific appId with a specific event gets a joined key: "app1" and "click"
                // become "app1-click". The default tag keeps appId unchanged.
                appId = StringUtils2.joinBuilder(appId, "-").append(this.eventType).toString();
            }
        }
        HashMap<String, Map<String, List<ResourceEntry>>> statData = readStatData(this.context, appId, uploadAll);
        HashMap<String, Map<String, List<ResourceEntry>>> cacheData = readCacheData(this.context, appId, uploadAll);
        // null means a preference store or the context was missing. In this case, and in the empty
        // case below, the method returns before the stores are cleared.
        if (statData == null || cacheData == null) {
            SdkUtil.logWarn("HianalyticsSDK", "Unknown anomaly,data error!");
            return;
        }
        if (statData.size() == 0 && cacheData.size() == 0) {
            SdkUtil.logWarn("HianalyticsSDK", "Unknown anomaly,No data send!");
            return;
        }
        // 将统计数据合并到缓存数据
        for (Map.Entry<String, Map<String, List<ResourceEntry>>> entry : statData.entrySet()) {
            String key = entry.getKey();
            Map<String, List<ResourceEntry>> statMap = entry.getValue();
            // Stat records are merged into the cache map. A key absent from the cache takes the
            // whole stat map. For a shared key, each type's stat list is appended after the cached
            // list, or inserted when the cache has no list for that type.
            Map<String, List<ResourceEntry>> cacheMap = cacheData.get(key);
            if (cacheMap == null) {
                cacheData.put(key, statMap);
                continue;
            }
            for (Map.Entry<String, List<ResourceEntry>> typeEntry : statMap.entrySet()) {
                String type = typeEntry.getKey();
                List<ResourceEntry> dataList1 = typeEntry.getValue();
                List<ResourceEntry> dataList2 = cacheMap.get(type);
                if (dataList2 != null) {
                    dataList2.addAll(dataList1);
                    continue;
                }
                cacheMap.put(type, dataList1);
            }
        }
        if (uploadAll) {
            HashMap commonData = PrefsUtils.toMap(PrefsUtils.getPrefs("common_nc"));
            EventReporter reporter = EventReporter.getInstance();
            // The merged data and the channel are set on the shared EventReporter instance.
            // reportForTag then runs once for each key of ConfigManager.tagConfigs, with the
            // "common_nc" map.
            reporter.upgradeData = cacheData;
            StringUtils2.newStringBuilder("upgradeData size: ").append(cacheData.size());
            reporter.channel = this.channel;
            for (Iterator iterator = ConfigManager.tagConfigs.keySet().iterator(); iterator.hasNext(); ) {
                String platformName = (String) iterator.next();
                EventReporter.getInstance().reportForTag(platformName, commonData);
            }
        } else {
            // appId here may be the joined "app-event" key built above. Each non-empty type list
            // is sent by its own ReportSender with an empty extras map.
            Map<String, List<ResourceEntry>> map = cacheData.get(appId);
            if (map != null) {
                for (Map.Entry<String, List<ResourceEntry>> entry : map.entrySet()) {
                    List<ResourceEntry> dataList = entry.getValue();
                    if (dataList != null && dataList.size() > 0) {
                        ResourceEntry[] entries = new ResourceEntry[dataList.size()];
                        new ReportSender(this.context, appId, dataList.toArray(entries), this.channel, new HashMap<>()).send();
                    }
                }
            }
        }
        // 清除已上报的数据
        synchronized (PrefsUtils.class) {
            // Runs under the PrefsUtils class lock. A full upload clears all three stores. A
            // single-key upload removes only that key from the stat and cache stores and commits
            // "common_nc" unchanged. commit writes synchronously.
            SharedPreferences statPrefs = PrefsUtils.getPrefs("stat_v2_1");
            if (statPrefs != null) {
                SharedPreferences.Editor editor = statPrefs.edit();
                if (uploadAll) {
                    editor.clear();
                } else {
                    editor.remove(appId);
                }
                editor.commit();
            }
            SharedPreferences cachedPrefs = PrefsUtils.getPrefs("cached_v2_1");
            if (cachedPrefs != null) {
                SharedPreferences.Editor editor = cachedPrefs.edit();
                if (uploadAll) {
                    editor.clear();
                } else {
                    editor.remove(appId);
                }
                editor.commit();
            }
            SharedPreferences commonPrefs = PrefsUtils.getPrefs("common_nc");
            if (commonPrefs != null) {
                SharedPreferences.Editor editor = commonPrefs.edit();
                if (uploadAll) {
                    editor.clear();
                }
                editor.commit();
            }
        }
        KeyStorage keyStorage = KeyStorage.getInstance(this.context);
        String aesKey = SdkUtil.generateAesKey();
        int flag = this.expireFlag;

        // Reached after clearing. Stops here unless a non-empty AES key was generated and the
        // upload was age-triggered.
        if (TextUtils.isEmpty(aesKey) || flag != 1) {
            return;
        }
        long assemblyFlash = PrefsUtils.getLongPref(-1L, "Privacy_MY", "assemblyFlash");
        // The first pass only records the time. A later pass more than 31536000000 ms (365 days)
        // after it rewrites four assembly key files under hashed paths below baseDir/hianalytics,
        // resets the timestamp and regenerates the cached key.
        if (assemblyFlash == -1L) {
            PrefsUtils.putLongPref("Privacy_MY", "assemblyFlash", System.currentTimeMillis());
        } else if (System.currentTimeMillis() - assemblyFlash > 31536000000L) {
            StringBuilder sb = new StringBuilder();
            String baseDir = keyStorage.baseDir;

            String aprpapFilePath = StringUtils2.buildHashedPath(sb.append(baseDir).append(File.separator).append("hianalytics"), File.separator, "aprpap");
            String febdocFilePath = StringUtils2.buildHashedPath(new StringBuilder().append(baseDir).append(File.separator).append("hianalytics"), File.separator, "febdoc");
            String marfilFilePath = StringUtils2.buildHashedPath(new StringBuilder().append(baseDir).append(File.separator).append("hianalytics"), File.separator, "marfil");
            String maywnjFilePath = StringUtils2.buildHashedPath(new StringBuilder().append(baseDir).append(File.separator).append("hianalytics"), File.separator, "maywnj");
            KeyStorage.writeFile(new File(aprpapFilePath, "hianalytics_aprpap"), SdkUtil.generateAssemblyKey());
            KeyStorage.writeFile(new File(febdocFilePath, "hianalytics_febdoc"), SdkUtil.generateAssemblyKey());
            KeyStorage.writeFile(new File(marfilFilePath, "hianalytics_marfil"), SdkUtil.generateAssemblyKey());
            KeyStorage.writeFile(new File(maywnjFilePath, "hianalytics_maywnj"), SdkUtil.generateAssemblyKey());

            PrefsUtils.putLongPref("Privacy_MY", "assemblyFlash", System.currentTimeMillis());
            keyStorage.cachedKey = keyStorage.generateKey();
        }
        // Whichever branch ran above, the new AES key is encrypted and saved.
        PrivacyKeyManager.saveKey(KeyCipher.encrypt("analytics_keystore_formal", aesKey));
    }

    /**
     * Returns null when the store or the context is missing. A full read loads the entries only
     * when the store holds 1 to 200 of them. With 0 or more than 200 it logs a warning and returns
     * an empty map, so when both stores are out of range, run stops at "No data send" without
     * clearing anything.
     */
    private HashMap<String, Map<String, List<ResourceEntry>>> readStatData(Context context, String appId, boolean uploadAll) {
        SharedPreferences prefs = PrefsUtils.getPrefs("stat_v2_1");
        if (prefs == null || context == null) {
            return null;
        }
        HashMap<String, Map<String, List<ResourceEntry>>> map = new HashMap<>();
        if (uploadAll) {
            HashMap preferenceMap = PrefsUtils.toMap(prefs);
            if (preferenceMap.size() > 200 || preferenceMap.size() == 0) {
                SdkUtil.logWarn("HianalyticsSDK",
                        StringUtils2.newStringBuilder("get state data \uff1aThe number of data obtained is too much! or No data : ")
                        .append(preferenceMap.size()).toString());
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) preferenceMap.entrySet()) {
                    StateLoader.loadEntry((String) entry.getKey(), (String) entry.getValue(), context, map);
                }
            }
        } else {
            StateLoader.loadEntry(appId, PrefsUtils.getStringPref("stat_v2_1", appId), context, map);
        }
        return map;
    }


    /**
     * Same rules as readStatData, applied to the "cached_v2_1" store.
     */
    private HashMap<String, Map<String, List<ResourceEntry>>> readCacheData(Context context, String appId, boolean uploadAll) {
        SharedPreferences prefs = PrefsUtils.getPrefs("cached_v2_1");
        if (prefs == null || context == null) {
            return null;
        }
        HashMap<String, Map<String, List<ResourceEntry>>> map = new HashMap<>();
        if (uploadAll) {
            HashMap preferenceMap = PrefsUtils.toMap(prefs);
            if (preferenceMap.size() > 200 || preferenceMap.size() == 0) {
                SdkUtil.logWarn("ActionData", "get state data \uff1aThe number of data obtained is too much! or No data");
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) preferenceMap.entrySet()) {
                    StateLoader.loadEntry((String) entry.getKey(), (String) entry.getValue(), context, map);
                }
            }
        } else {
            StateLoader.loadEntry(appId, PrefsUtils.getStringPref("cached_v2_1", appId), context, map);
        }
        return map;
    }
}
