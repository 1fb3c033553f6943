/*
 * Forwards getId and recordEvent to an optional delegate. While delegate is null, getId reports -1
 * and recorded events are dropped.
 */
package app.media3;

public final class DelegatingReader extends DelayMonitor {

    /**
     * May be null or replaced at any time; each method reads it once into a local.
     */
    public DelayMonitor delegate;

    @Override
    public final int getId() {
        DelayMonitor delegate = this.delegate;
        if (delegate == null) {
            return -1;
        }
        return delegate.getId();
    }

    @Override
    public final void recordEvent(String eventName) {
        DelayMonitor delegate = this.delegate;
        if (delegate == null) {
            return;
        }
        delegate.recordEvent(eventName);
    }

    @Override
    public final long getElapsed(String key) {
        throw null;
    }
}
