package analytics.report;

/**
 * The stored events and keys of one report type of a tag.
 */
public final class PreferenceStore {
    public String endpoint;
}
