// Stand-in for the Network Kit's network detector (the kit is not served): runs detections on its own thread (their
// probes on another pool), keeps the latch of the running one and the times the network changed.
package app.net2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetDetector {
    private static final List<Long> CHANGES = new CopyOnWriteArrayList<>();

    public final NetStateMonitor monitor;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final ExecutorService probeExecutor = Executors.newCachedThreadPool();
    public volatile CountDownLatch collectLatch;

    public NetDetector(NetStateMonitor monitor) {
        this.monitor = monitor;
    }

    static void recordNetworkChange(long time) {
        CHANGES.add(time);
    }

    /** how often the network changed between the two times */
    public static int getNetworkChange(long startTime, long endTime) {
        int count = 0;
        for (long time : CHANGES) {
            if (time >= startTime && time <= endTime) {
                count++;
            }
        }
        return count;
    }

    public static boolean hasDetectResult() {
        return !DetectInfoCache.instance.queue.isEmpty();
    }
}
