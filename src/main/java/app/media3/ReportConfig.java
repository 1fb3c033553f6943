/*
 * Mutable holder of report settings. Some string fields default to "" and the rest to null; counts
 * default to 0, flags to false, and options to a new ExportOptions.
 */
package app.media3;

import java.util.Map;

public final class ReportConfig {
    public String channel;
    public String url;
    public ExportOptions options = new ExportOptions();
    public long timestamp = 0;
    public int retryCount;
    public String packageName;
    public String sessionId = "";
    public String extraInfo;
    public String userId = "";
    public String sdkVersion = "";
    public String appVersion = "";
    public boolean debug = false;
    public String eventName;
    public boolean enabled;
    public boolean upload;
    public int maxRetry;
    public Map<String, String> extras;

    /**
     * Copy constructor. options and extras are shared with the source object, so a change to
     * either one shows through both configs. eventName is not copied and stays null.
     */
    public ReportConfig(ReportConfig reportConfig) {
        // Field initializers run before this body, so a fresh ExportOptions and the empty strings
        // are built first and then overwritten with the source's values.
        this.options = reportConfig.options;
        this.enabled = reportConfig.enabled;
        this.packageName = reportConfig.packageName;
        this.channel = reportConfig.channel;
        this.url = reportConfig.url;
        this.appVersion = reportConfig.appVersion;
        this.sdkVersion = reportConfig.sdkVersion;
        this.userId = reportConfig.userId;
        this.sessionId = reportConfig.sessionId;
        this.upload = reportConfig.upload;
        this.retryCount = reportConfig.retryCount;
        this.maxRetry = reportConfig.maxRetry;
        this.debug = reportConfig.debug;
        extras = reportConfig.extras;
        this.timestamp = reportConfig.timestamp;
        this.extraInfo = reportConfig.extraInfo;
    }

    /**
     * Leaves channel, url, packageName, extraInfo, eventName and extras null; retryCount and
     * maxRetry are 0.
     */
    public ReportConfig() {
    }
}
