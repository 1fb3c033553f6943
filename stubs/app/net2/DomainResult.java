// Stand-in for the Network Kit's DNS answer (the kit is not served): a host and its addresses.
package app.net2;

import java.net.InetAddress;
import java.util.List;

public class DomainResult {
    public final String host;
    public final List<InetAddress> addresses;

    public DomainResult(String host, List<InetAddress> addresses) {
        this.host = host;
        this.addresses = addresses;
    }
}
