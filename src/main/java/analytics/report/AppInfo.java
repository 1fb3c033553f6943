package analytics.report;

/** The app and system properties a report carries. */
public final class AppInfo {
    public String emuiVersion;
    public String packageName;
    public String appVersion;
    public String channel;
    public String mcc;
    public String mnc;
    public String romVersion;
    public String oaidTrackingFlag;
}
