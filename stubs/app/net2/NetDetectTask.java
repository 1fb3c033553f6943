// Stand-in for the Network Kit's detection run (the kit is not served): pings the gateway and reports the result to
// the detection cache; a true flag first drops the results kept so far.
package app.net2;

import java.util.concurrent.CountDownLatch;

public class NetDetectTask implements Runnable {
    public final NetDetector detector;
    public final Object flag;

    public NetDetectTask(NetDetector detector, Object flag) {
        this.detector = detector;
        this.flag = flag;
    }

    @Override
    public void run() {
        CountDownLatch latch = new CountDownLatch(1);
        detector.collectLatch = latch;
        try {
            if (Boolean.TRUE.equals(flag)) {
                DetectInfoCache.instance.queue.clear();
            }
            Result result = new PingDetector(detector.probeExecutor).detect(new DetectChain());
            new DetectEventListener(detector.monitor).reportDetect(result);
        } finally {
            latch.countDown();
        }
    }
}
