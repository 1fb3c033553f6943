package analytics.report;

/** The device ids a report carries (each empty unless its collection is switched on). */
public final class DeviceInfo {
    public String androidId;
    public String oaid;
    public String uuid;
    public String upid;
    public String imei;
    public String sn;
    public String udid;
}
