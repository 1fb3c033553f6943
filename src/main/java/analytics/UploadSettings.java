package analytics;

public final class UploadSettings {
    public boolean debugMode;
    public boolean enabled;

    public long reportInterval;

    public String name;

    public long lastReportTime;
    /** when the transition list was asked for, in ms */
    public long loadStartTime;


    /**
     * The singleton is created when this holder class is first used, and JVM class initialization
     * makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        public static final UploadSettings instance = new UploadSettings();
    }
}
