/*
 * Prepares and starts an upload for one tag: report turns the tag's oper and maint configs into
 * ReportSettings, registers them with ReportManager and only then queues the upload task, so the
 * task finds its stores. clear empties both preference files of kept and cached events.
 */
package app.media3;

import android.content.Context;

import analytics.report.ReportSettings;
import analytics.report.ReportManager;
import analytics.report.StoreSelector;
import app.buffer2.MediaHelper;

/**
 * Starts a report of a tag's kept events ({@link HianalyticsUploadTask}); the report builder finds
 * each type's settings in {@link ReportManager}, which this fills from the tag's configs.
 */
public final class ReportDispatcher {
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    public Context context;

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    /** Drops the kept events. */
    public void clear() {
        // Locked on PrefsUtils.class, as StateLoader.keep is, so a clear cannot run in the middle
        // of an append.
        synchronized (PrefsUtils.class) {
            PrefsUtils.clearPrefs("stat_v2_1");
            PrefsUtils.clearPrefs("cached_v2_1");
        }
    }

    private static ReportSettings store(ReportConfig config) {
        if (config == null) {
            return null;
        }
        ReportSettings store = new ReportSettings();
        store.endpoint = config.url;
        store.channel = config.channel;
        store.retentionDays = config.maxRetry;
        return store;
    }

    public void report(Context context, String tag, String typeName, String appVersion) {
        InstanceConfig instanceConfig = ConfigManager.tagConfigs.get(tag);
        if (context == null || instanceConfig == null) {
            return;
        }
        StoreSelector selector = new StoreSelector();
        selector.operStore = store(instanceConfig.operConf);
        // diffConf gets no store, and a missing oper or maint config leaves its store null.
        selector.maintStore = store(instanceConfig.maintConf);
        ReportManager.obtain().stores.put(tag, selector);
        MediaHelper.execute(new HianalyticsUploadTask(context, tag, typeName, appVersion));
    }
}
