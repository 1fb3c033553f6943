// Stand-in for the Network Kit's DNS resolver (the kit is not served): the hosts it warms up and the provider that
// resolves them.
package app.net2;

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
}
