package app.util;

/**
 * Forwards record and getInstanceId to delegate. With no delegate, record does nothing and the id
 * is -1.
 */
public final class DelegatingDelayTracker extends DelayTracker {

    public DelayTracker delegate;

    @Override
    public final long getElapsed(String key) {
        throw null;
    }

    @Override
    public final int getInstanceId() {
        return delegate == null ? -1 : delegate.getInstanceId();
    }

    @Override
    public final void record(String key) {
        if (delegate == null) {
            return;
        }
        delegate.record(key);
    }
}
