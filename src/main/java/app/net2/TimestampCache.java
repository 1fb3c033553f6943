package app.net2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The keys seen, each with its time, in the order seen.
 */
public final class TimestampCache {
    public final List<KeyTimestamp> entries = new CopyOnWriteArrayList<>();
}
