/*
 * Groups the EventRecord entries by category and builds one EventReporter per category, sending
 * each group with the app id and channel; entries of other types are skipped.
 */
package app.media3;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import analytics.report.EventRecord;
import analytics.report.EventReporter;

/** Hands a tag's events to the report builder, one report per event type. */
public final class ReportSender {
    public final Context context;
    public final String appId;
    public final ResourceEntry[] entries;
    public final String channel;
    public final HashMap<String, String> headers;

    public ReportSender(Context context, String appId, ResourceEntry[] entries, String channel, HashMap<String, String> headers) {
        this.context = context;
        this.appId = appId;
        this.entries = entries;
        this.channel = channel;
        this.headers = headers;
    }

    public void send() {
        // A LinkedHashMap keeps categories in the order first seen: entries oper, maint, oper give
        // an oper report of two events followed by a maint report of one.
        Map<String, List<EventRecord>> byType = new LinkedHashMap<>();
        for (ResourceEntry entry : entries) {
            if (entry instanceof EventRecord) {
                List<EventRecord> list = byType.get(entry.category);
                if (list == null) {
                    list = new ArrayList<>();
                    byType.put(entry.category, list);
                }
                list.add((EventRecord) entry);
            }
        }
        for (Map.Entry<String, List<EventRecord>> type : byType.entrySet()) {
            // An empty entries array, or one with no EventRecord, sends no report at all.
            new EventReporter(appId, type.getKey(), channel, type.getValue()).reportEvents(type.getKey(), appId, type.getValue());
        }
    }
}
