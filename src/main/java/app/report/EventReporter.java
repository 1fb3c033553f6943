package app.report;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.report.event.BaseEventInfo;

/**
 * Keeps the last report of each kind of cloud service event (separation, materials) and whether
 * it succeeded.
 */
public final class EventReporter {

    public static final Map<Class<?>, BaseEventInfo> events = new ConcurrentHashMap<>();

    public static final Map<Class<?>, Boolean> results = new ConcurrentHashMap<>();

    public static void report(BaseEventInfo info, boolean success) {
        events.put(info.getClass(), info);
        results.put(info.getClass(), success);
    }
}
