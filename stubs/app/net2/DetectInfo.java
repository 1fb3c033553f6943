// Stand-in for the Network Kit's detection record (the kit is not served): the results of one detection, newest last.
package app.net2;

import java.util.ArrayList;
import java.util.List;

public class DetectInfo extends EntrySource {
    public final List<Result> results = new ArrayList<>();

    @Override
    public List getEntries() {
        return results;
    }

    @Override
    public SourceEntry getEntry(int i) {
        return results.get(i);
    }

    @Override
    public long getTimestamp() {
        return results.isEmpty() ? 0L : results.get(results.size() - 1).time;
    }
}
