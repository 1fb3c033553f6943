// Stand-in for the Network Kit's DNS cache (the kit is not served): the last answer for each host.
package app.net2;

import java.util.concurrent.ConcurrentHashMap;

public final class DnsCache {
    private static final ConcurrentHashMap<String, DomainResult> CACHE = new ConcurrentHashMap<>();

    public static void put(String host, DomainResult result) {
        CACHE.put(host, result);
    }
}
