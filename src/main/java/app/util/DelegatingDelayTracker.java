package app.util;

/**
 * Forwards mark, getElapsed and getInstanceId to delegate. With no delegate, mark does nothing and the
 * elapsed time and the id are -1.
 */
public final class DelegatingDelayTracker extends DelayTracker {

    public DelayTracker delegate;

    @Override
    public final long getElapsed(String key) {
        return delegate == null ? -1L : delegate.getElapsed(key);
    }

    @Override
    public final int getInstanceId() {
        return delegate == null ? -1 : delegate.getInstanceId();
    }

    @Override
    public final void mark(String key) {
        if (delegate == null) {
            return;
        }
        delegate.mark(key);
    }
}
