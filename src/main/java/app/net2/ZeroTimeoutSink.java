/*
 * A TimeoutSink whose constructor always passes a timeout of 0.
 */
package app.net2;

public final class ZeroTimeoutSink extends TimeoutSink {
    public ZeroTimeoutSink() {
        super(0);
    }
}
