package app.media3;

/**
 * The report configs of one analytics tag, by event type.
 */
public final class InstanceConfig {
    public ReportConfig operConf;
    public ReportConfig maintConf;
    public ReportConfig diffConf;

    /** "oper", "maint" or "diffprivacy"; null for any other type name. */
    public ReportConfig getReportConfig(String typeName) {
        switch (typeName) {
            case "oper":
                return operConf;
            case "maint":
                return maintConf;
            case "diffprivacy":
                return diffConf;
            default:
                return null;
        }
    }
}
