package analytics.report;

import org.json.JSONException;
import org.json.JSONObject;

import app.media3.ResourceEntry;

/**
 * One recorded analytics event: its id ({@link #name}), its type ({@link #category}: oper, maint,
 * ...), its properties as JSON text ({@link #extra}) and when it was recorded.
 */
public final class EventRecord extends ResourceEntry {
    /** Milliseconds since the epoch, as text. */
    public String timestamp;

    public EventRecord(String eventId, String type, String properties, long time) {
        this.name = eventId;
        this.category = type;
        this.extra = properties;
        this.timestamp = String.valueOf(time);
    }

    /** The form it is kept in until it is sent. */
    public JSONObject toStoreJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("event", name);
        json.put("type", category);
        json.put("properties", extra);
        json.put("recordtime", timestamp);
        return json;
    }

    /** The form a report carries; null when the properties are no JSON. */
    public JSONObject toReportJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("event", name);
            json.put("type", category);
            json.put("properties", new JSONObject(extra));
            json.put("recordtime", timestamp);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public static EventRecord fromStoreJson(JSONObject json) {
        EventRecord record = new EventRecord(json.optString("event"), json.optString("type"),
                json.optString("properties", "{}"), 0L);
        record.timestamp = json.optString("recordtime");
        return record;
    }
}
