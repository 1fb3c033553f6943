package analytics.report;

/**
 * The report settings of one type of a tag: where its reports go and what they carry.
 */
public final class ReportSettings {
    public String endpoint;
    /** Days an unsent event is kept. */
    public long retentionDays = 7;
    public String channel = "";
    /** Whether the reports' uuid is made anew each run instead of kept for the install. */
    public boolean randomUuid = true;
    public String upid = "";
    public String oaid = "";
    public boolean mccMncEnabled;
    public String oaidTrackingFlag = "";
    /** Properties sent with every event, as JSON text. */
    public String globalProperties = "";
}
