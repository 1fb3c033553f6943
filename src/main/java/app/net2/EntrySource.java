/*
 * Abstract source of entries, readable as a list, by index, with a timestamp.
 */
package app.net2;

import java.util.List;

public abstract class EntrySource {
    public abstract List getEntries();

    public abstract SourceEntry getEntry(int i);

    public abstract long getTimestamp();
}
