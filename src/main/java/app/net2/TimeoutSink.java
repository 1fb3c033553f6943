package app.net2;

/**
 * A sink that gives up after its timeout; 0 means it never times out.
 */
public class TimeoutSink {
    public final long timeoutMillis;

    public TimeoutSink(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
