// Stand-in for the Network Kit's call watchdog (the kit is not served): calls with a timeout wait in a queue ordered
// by deadline after the sentinel head; one daemon thread takes out each call whose deadline has passed and tells it,
// and ends when the queue has stayed empty for a minute.
package app.net2;

public class WatchdogTimeout {
    public static WatchdogTimeout head;

    public WatchdogTimeout next;
    public long timeoutAt;
    public boolean inQueue;

    /** called on the watchdog thread when this call's deadline passed while it was queued */
    protected void timedOut() {
    }

    /** leaves the queue; true when the watchdog had already taken this call out (it timed out) */
    public boolean exit() {
        if (!inQueue) {
            return false;
        }
        inQueue = false;
        synchronized (WatchdogTimeout.class) {
            for (WatchdogTimeout prev = head; prev != null; prev = prev.next) {
                if (prev.next == this) {
                    prev.next = next;
                    next = null;
                    return false;
                }
            }
            return true;
        }
    }

    /** the queued call whose deadline passed, the head when the queue stayed empty, or null after a wait */
    static WatchdogTimeout awaitTimeout() throws InterruptedException {
        WatchdogTimeout node = head.next;
        if (node == null) {
            long start = System.nanoTime();
            WatchdogTimeout.class.wait(60_000L);
            return head.next == null && System.nanoTime() - start >= 60_000_000_000L ? head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            WatchdogTimeout.class.wait(waitNanos / 1_000_000L, (int) (waitNanos % 1_000_000L));
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }

    public static class WatchdogThread extends Thread {
        public WatchdogThread() {
            super("NetworkKit Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                WatchdogTimeout expired;
                try {
                    synchronized (WatchdogTimeout.class) {
                        expired = awaitTimeout();
                        if (expired == head) {
                            head = null;
                            return;
                        }
                    }
                } catch (InterruptedException e) {
                    continue;
                }
                if (expired != null) {
                    expired.timedOut();
                }
            }
        }
    }
}
