/*
 * Holds a shared static instance slot and a volatile raw HashMap.
 */
package analytics.report;

import java.util.HashMap;

public final class CacheHolder {
    public static CacheHolder instance;
    public volatile HashMap map = new HashMap();
}
