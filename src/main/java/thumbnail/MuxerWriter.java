/*
 * MediaWriter subtype that only adds a callback, finish and interruption flags, and a one-count
 * latch.
 */
package thumbnail;

import java.util.concurrent.CountDownLatch;

public final class MuxerWriter extends MediaWriter {
    public interface MuxerCallback {
    }
    public MuxerCallback listener;
    public boolean finished;
    /**
     * Set when writing stopped before the end.
     */
    public boolean interrupted;
    public final CountDownLatch doneLatch = new CountDownLatch(1);

    public MuxerWriter(String outputPath) {
        super(outputPath);
    }

}
