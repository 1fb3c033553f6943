/*
 * Wraps an upstream source so that closing it reports completion to a tracker.
 */
package app.net2;

public final class SourceCloser extends BodySources.ClosingSource {


    public final StreamTracker source;

    public SourceCloser(SourceStream upstream, StreamOwner owner, StreamTracker tracker) {
        super(upstream, owner);
        this.source = tracker;
    }

    @Override
    public final void close() {
        // Reports -1 with both flags true and does not call the parent close.
        this.source.complete(-1L, true, true, null);
    }
}
