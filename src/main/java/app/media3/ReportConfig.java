package app.media3;

import java.util.Map;

/**
 * Mutable report settings held in public fields. sessionId, userId, sdkVersion and appVersion
 * start as empty strings rather than null.
 */
public final class ReportConfig {
    public String channel;
    public ExportOptions deviceInfo = new ExportOptions();
    public long timestamp = 0;
    public int retryCount;
    public String packageName;
    public String sessionId = "";
    public String extraInfo;
    public String userId = "";
    public String sdkVersion = "";
    public String appVersion = "";
    public boolean isDebug = false;
    public String eventName;
    public boolean isEnabled;
    public boolean isUpload;
    public int maxRetry;
    public Map<String, String> extras;

    /**
     * Copy constructor. deviceInfo and extras are shared with the source object, so a change to
     * either one shows through both configs. eventName is not copied and stays null.
     */
    public ReportConfig(ReportConfig reportConfig) {
        this.deviceInfo = reportConfig.deviceInfo;
        this.isEnabled = reportConfig.isEnabled;
        this.packageName = reportConfig.packageName;
        this.channel = reportConfig.channel;
        this.appVersion = reportConfig.appVersion;
        this.sdkVersion = reportConfig.sdkVersion;
        this.userId = reportConfig.userId;
        this.sessionId = reportConfig.sessionId;
        this.isUpload = reportConfig.isUpload;
        this.retryCount = reportConfig.retryCount;
        this.maxRetry = reportConfig.maxRetry;
        this.isDebug = reportConfig.isDebug;
        extras = reportConfig.extras;
        this.timestamp = reportConfig.timestamp;
        this.extraInfo = reportConfig.extraInfo;
    }

    public ReportConfig() {
    }
}
