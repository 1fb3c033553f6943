package app.net2;

import java.util.Collections;
import java.util.List;

/** No detection result yet (or only one older than the cache keeps). */
public final class AllDetectInfoImpl extends EntrySource {
    @Override
    public List getEntries() {
        return Collections.emptyList();
    }

    @Override
    public SourceEntry getEntry(int i) {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0L;
    }
}
