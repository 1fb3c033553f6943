// Stand-in for the Network Kit's DNS provider (the kit is not served): the client its batch queries go through.
package app.net2;

public class DnsProvider {
    public final BatchDnsClient batchClient = new BatchDnsClient();
}
