package app.media3;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.report.EventRecord;

/**
 * The analytics events kept in a preferences file until a report sends them (stat_v2_1), one JSON
 * array per tag.
 */
public final class StateLoader {

    /**
     * Adds the events kept under key (a tag, or tag-type) to map: tag -> type -> events. Text that
     * is no JSON array adds nothing.
     */
    public static void loadEntry(String key, String value, Context context, HashMap<String, Map<String, List<ResourceEntry>>> map) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || context == null) {
            return;
        }
        String tag = key.contains("-") ? key.substring(0, key.indexOf('-')) : key;
        try {
            JSONArray events = new JSONArray(value);
            for (int i = 0; i < events.length(); i++) {
                EventRecord record = EventRecord.fromStoreJson(events.getJSONObject(i));
                HashMap types = (HashMap) map.get(tag);
                if (types == null) {
                    types = new HashMap<>();
                    map.put(tag, types);
                }
                ResourceEntry.addToGroup(types, record, record.category);
            }
        } catch (JSONException e) {
            // unreadable: nothing to send
        }
    }

    /** Adds events to those kept under the tag in the preferences file. */
    public static void keep(String prefsName, String tag, List<EventRecord> records) {
        synchronized (PrefsUtils.class) {
            JSONArray events;
            try {
                String kept = PrefsUtils.getStringPref(prefsName, tag);
                events = TextUtils.isEmpty(kept) ? new JSONArray() : new JSONArray(kept);
                for (EventRecord record : records) {
                    events.put(record.toStoreJson());
                }
            } catch (JSONException e) {
                return;
            }
            PrefsUtils.putStringPref(prefsName, tag, events.toString());
        }
    }
}
