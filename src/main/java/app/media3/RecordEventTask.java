package app.media3;

import android.content.Context;

import app.crypto.SdkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records one event of a tag into the dispatcher's pending events of its type.
 */
public final class RecordEventTask implements Runnable {
    private static final String[] TYPE_NAMES = {"oper", "maint", "preins", "diffprivacy"};

    private final String tag;
    private final int type;
    private final String eventId;
    private final String content;
    private final long time;

    public RecordEventTask(Context context, String tag, int type, String eventId, String content, long time) {
        this.tag = tag;
        this.type = type;
        this.eventId = eventId;
        this.content = content;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            JSONObject event = new JSONObject();
            event.put("event", eventId);
            event.put("properties", new JSONObject(content));
            event.put("recordtime", time);
            ReportDispatcher.getInstance().add(tag, TYPE_NAMES[type], event);
        } catch (JSONException e) {
            SdkUtil.logWarn("HianalyticsSDK", "record event failed: " + e.getMessage());
        }
    }
}
