package analytics;

/** The material list's load timing: when its first page last began to load. */
public final class PerfStats {
    public long lastLoadTime;

    public static final class InstanceHolder {
        public static final PerfStats INSTANCE = new PerfStats();
    }
}
