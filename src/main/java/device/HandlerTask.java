/*
 * Base Runnable that keeps its Handler together with an initial delay of 0 and a retry delay of
 * 15000 ms for subclasses to repost with.
 */
package device;

import android.os.Handler;

public abstract class HandlerTask implements Runnable {
    public final long initialDelay;
    public final Handler handler;
    public final long retryDelay;

    public HandlerTask(Handler handler) {
        this.handler = handler;
        this.initialDelay = 0;
        this.retryDelay = 15000;
    }
}
