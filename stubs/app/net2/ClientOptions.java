// Stand-in for the Network Kit's client options (the kit is not served): the TLS, proxy and DNS set-up of a channel
// and the policy values ("core_protocols", "core_follow_redirects", ...) it reads.
package app.net2;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class ClientOptions {
    public HostnameVerifier hostnameVerifier;
    public DnsResolver dns;
    public Proxy proxy;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public ProxySelector proxySelector;
    public final PolicyExecutor policyExecutor = new PolicyExecutor();

    /** the policy values, by id and key */
    public static class PolicyExecutor {
        public final Map<String, String> values = new HashMap<>();

        public String getValue(String id, String key) {
            return values.get(id + key);
        }
    }
}
