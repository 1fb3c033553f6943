// Stand-in for the Network Kit's DNS lookup type (the kit is not served): a host's addresses.
package app.net2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface PackageUtils {
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
