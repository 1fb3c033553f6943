package app.media3;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.buffer2.MediaHelper;

/**
 * Extra request headers of each tag's uploads, and the kept events a full upload sends (tag ->
 * type -> events) with the channel they go out under.
 */
public final class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public final Map<String, HashMap<String, String>> tagHeaders = new ConcurrentHashMap<>();

    public volatile HashMap<String, Map<String, List<ResourceEntry>>> upgradeData = new HashMap<>();

    public volatile String channel;

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void resetTag(String tag, HashMap<String, String> headers) {
        tagHeaders.put(tag, headers);
    }

    /** Sends the kept events of a tag, one sender per type that has any. */
    public void reportForTag(String tag, HashMap commonData) {
        Map<String, List<ResourceEntry>> types = upgradeData.get(tag);
        Context context = MediaHelper.getContext();
        if (types == null || context == null) {
            return;
        }
        HashMap<String, String> headers = tagHeaders.get(tag);
        for (List<ResourceEntry> events : types.values()) {
            if (events != null && !events.isEmpty()) {
                new ReportSender(context, tag, events.toArray(new ResourceEntry[0]), channel,
                        headers == null ? new HashMap<>() : headers).send();
            }
        }
    }
}
