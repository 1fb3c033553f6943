/*
 * Holds one process-wide instance whose stores map, keyed by string, can be read and filled from
 * any thread because it is a ConcurrentHashMap.
 */
package analytics.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The report stores of each analytics tag.
 */
public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public final Map<String, StoreSelector> stores = new ConcurrentHashMap<>();

    public static ReportManager obtain() {
        return INSTANCE;
    }
}
