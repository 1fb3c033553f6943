package analytics.report;

import java.util.List;

/**
 * appId is fixed at construction. tag defaults to "" and the other parts start null.
 */
public final class ConfigBundle {
    public List<ReportEvent> entries;
    public RequestHeader header;
    public DeviceInfo options;
    public AppInfo footer;
    public String tag = "";
    public final String appId;

    public ConfigBundle(String appId) {
        this.appId = appId;
    }
}
