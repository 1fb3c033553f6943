package analytics.report;

import java.util.List;

import app.crypto.SdkUtil;

/**
 * A slice that could not be encrypted yet (no public key, or it is being fetched): nothing goes
 * out, and its events stay in their backup.
 */
public final class UploadTaskNoEvents implements Task {
    public final String appId;
    public final String requestId;
    public final String type;
    public final List<EventRecord> events;

    public UploadTaskNoEvents(String appId, String requestId, String type, List<EventRecord> events) {
        this.appId = appId;
        this.requestId = requestId;
        this.type = type;
        this.events = events;
    }

    @Override
    public void run() {
        SdkUtil.logWarn("HianalyticsSDK", "no public key yet, " + events.size() + " " + type + " events of " + appId
                + " wait in backup " + requestId);
    }
}
