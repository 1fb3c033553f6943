/*
 * Maps a report type name to its settings: oper and maint return their stores, and every other
 * name returns null.
 */
package analytics.report;

public final class StoreSelector {
    public ReportSettings maintStore;
    public ReportSettings operStore;

    /**
     * type must not be null, since equals is called on it.
     */
    public final ReportSettings selectStore(String type) {
        if (type.equals("oper")) {
            return this.operStore;
        }
        if (type.equals("maint")) {
            return this.maintStore;
        }
        if (type.equals("diffprivacy")) {
            return null;
        }
        if (type.equals("preins")) {
            return null;
        }
        return null;
    }
}
