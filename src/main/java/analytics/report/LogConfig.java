package analytics.report;

/** Whether the analytics SDK logs, and from which level (3 debug ... 6 error). */
public final class LogConfig {
    public boolean enabled;
    public int level = 4;
}
