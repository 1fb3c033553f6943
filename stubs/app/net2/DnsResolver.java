// Stand-in for the Network Kit's DNS resolver (the kit is not served): the hosts it warms up and the provider that
// resolves them.
package app.net2;

import com.huawei.hms.network.inner.api.DnsNetworkService;

public class DnsResolver {
    public final DnsProvider provider;
    public final String[] hosts;

    public DnsResolver(DnsProvider provider, String... hosts) {
        this.provider = provider;
        this.hosts = hosts;
    }

    public static String[] getHosts(DnsResolver resolver) {
        return resolver.hosts;
    }

    /** resolves through the kit's "dns" service, taken on first use */
    public static class ServiceResolver extends DnsResolver {
        public DnsNetworkService dnsService;

        public ServiceResolver(String... hosts) {
            super(new DnsProvider(), hosts);
        }
    }
}
