package app.media3;

import android.content.Context;

import app.buffer2.MediaHelper;
import app.crypto.SdkUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the recorded events of each tag and type until a report uploads them to the type's URL.
 */
public final class ReportDispatcher {
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    public Context context;

    private final Map<String, JSONArray> pending = new HashMap<>();

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void add(String tag, String typeName, JSONObject event) {
        String key = tag + "#" + typeName;
        JSONArray events = pending.get(key);
        if (events == null) {
            events = new JSONArray();
            pending.put(key, events);
        }
        events.put(event);
    }

    public synchronized void clear() {
        pending.clear();
    }

    /**
     * Uploads off the caller's thread the pending events of the tag and type to the URL its config
     * names; they are dropped once the server answers 200 and kept otherwise.
     */
    public void report(Context context, String tag, String typeName, String appVersion) {
        InstanceConfig instanceConfig = ConfigManager.tagConfigs.get(tag);
        ReportConfig reportConfig = instanceConfig == null ? null : instanceConfig.getReportConfig(typeName);
        if (context == null || reportConfig == null) {
            return;
        }
        String key = tag + "#" + typeName;
        MediaHelper.execute(() -> {
            JSONArray events;
            synchronized (this) {
                events = pending.remove(key);
            }
            if (events == null) {
                return;
            }
            JSONObject body = new JSONObject();
            try {
                body.put("tag", tag);
                body.put("type", typeName);
                body.put("appVersion", appVersion);
                body.put("events", events);
            } catch (JSONException e) {
                return;
            }
            HashMap<String, String> headers = EventReporter.getInstance().tagHeaders.get(tag);
            HttpResult result = HttpClient2.post(reportConfig.url, headers, body.toString().getBytes(StandardCharsets.UTF_8));
            if (result.code != 200) {
                SdkUtil.logWarn("HianalyticsSDK", "report failed: " + result.code);
                synchronized (this) {
                    for (int i = 0; i < events.length(); i++) {
                        add(tag, typeName, events.optJSONObject(i));
                    }
                }
            }
        });
    }
}
