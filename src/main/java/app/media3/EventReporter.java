package app.media3;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Extra request headers of each tag's uploads.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public final Map<String, HashMap<String, String>> tagHeaders = new ConcurrentHashMap<>();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void resetTag(String tag, HashMap<String, String> headers) {
        tagHeaders.put(tag, headers);
    }
}
