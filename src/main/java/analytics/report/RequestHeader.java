package analytics.report;

/** The header of a report: who sends it, its id, its signature and its encrypted session key. */
public final class RequestHeader {
    public String encryptedKey;
    public String appId;
    public String serviceTag;
    public String requestId;
    public String serviceId;
    public String timestamp;
    public String hmac;
}
