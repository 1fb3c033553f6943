/*
 * Posts the prepared body to url with App-Id, servicetag and Request-Id headers. On status 200 it
 * deletes the backup_event entry whose key AnalyticsGlobals.backupKey builds from appId, type and
 * requestId; on any other status it only logs, and that backup stays for a later attempt.
 */
package analytics.report;

import com.google.gson.internal.AnalyticsGlobals;

import java.util.HashMap;
import java.util.List;

import app.crypto.SdkUtil;
import app.media3.HttpPostClient;
import app.media3.HttpResult;

/**
 * Sends one report (the compressed, encrypted events of a slice) to its URL. Once the server takes
 * it, its backup goes; otherwise the events stay in their backup.
 */
public final class UploadTaskWithEvents implements Task {
    public final byte[] body;
    public final String url;
    public final String appId;
    public final String type;
    public final String requestId;
    public final List<EventRecord> events;

    public UploadTaskWithEvents(byte[] body, String url, String appId, String type, String requestId, List<EventRecord> events) {
        this.body = body;
        this.url = url;
        this.appId = appId;
        this.type = type;
        this.requestId = requestId;
        this.events = events;
    }

    @Override
    public void run() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("App-Id", AnalyticsGlobals.getAppId());
        headers.put("servicetag", appId);
        // The same requestId also goes into the backup key removed below.
        headers.put("Request-Id", requestId);
        HttpResult result = HttpPostClient.post(url, headers, body);
        // Only exactly 200 counts as taken; any other code, even another 2xx, leaves the backup in
        // place.
        if (result.code == 200) {
            AnalyticsPrefs.remove(AnalyticsGlobals.getContext(), "backup_event", AnalyticsGlobals.backupKey(appId, type, requestId));
        } else {
            SdkUtil.logWarn("HianalyticsSDK", "report failed: " + result.code);
        }
    }
}
