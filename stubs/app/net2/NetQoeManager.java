// Stand-in for the Network Kit's QoE query state (the kit is not served): the throttles and failure count of the
// queries to the system's QoE provider.
package app.net2;

import java.util.concurrent.atomic.AtomicInteger;

public class NetQoeManager {
    public volatile long lastRetryTime;
    public final AtomicInteger retryCount = new AtomicInteger();
    public volatile boolean isSuppressed;
    public volatile long lastCallTime;
    public long callSuppressTime = 1000L;
    public volatile long lastReportTime;
    public long reportSuppressTime = 60_000L;

    public static final class Holder {
        public static final NetQoeManager instance = new NetQoeManager();
    }
}
