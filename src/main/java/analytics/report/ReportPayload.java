package analytics.report;

import java.util.List;

/**
 * secretKey (the session key the events are encrypted with) is fixed at construction. tag
 * defaults to "" and the other parts start null.
 */
public final class ReportPayload {
    public List<EventRecord> entries;
    public RequestHeader header;
    public DeviceInfo options;
    public AppInfo footer;
    public String tag = "";
    public final String secretKey;

    public ReportPayload(String secretKey) {
        this.secretKey = secretKey;
    }
}
