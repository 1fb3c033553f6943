/*
 * When run, appends a KeyTimestamp to the cache's shared entries list, pairing the current
 * wall-clock time with the entry's key, which must be a String or null for the cast to succeed.
 */
package app.net2;

import java.util.List;
import java.util.Map;

public final class KeyTimestampTask implements Runnable {
    public final TimestampCache cache;

    public final Map.Entry entry;

    public KeyTimestampTask(TimestampCache cache, Map.Entry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public final void run() {
        List<KeyTimestamp> list = cache.entries;
        String str = (String) entry.getKey();
        long currentTimeMillis = System.currentTimeMillis();
        list.add(new KeyTimestamp(currentTimeMillis, str));
    }
}
