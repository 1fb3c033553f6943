/*
 * Builds one CoreHttpClient per factory from the provider's shared base client. It layers on the
 * options' hostname verifier, DNS, proxy and TLS settings, plus string overrides read from the
 * policy executor, and hands that client to each RequestTask it creates. The nested adapter routes
 * host lookups through a DNS network service that is fetched on first lookup and kept in the
 * resolver.
 */
package app.net2;

import android.text.TextUtils;

import com.huawei.hms.framework.common.StringUtils;
import com.huawei.hms.network.inner.api.DnsNetworkService;
import com.huawei.hms.network.inner.api.NetworkKitInnerImpl;
import com.huawei.hms.network.inner.api.NetworkService;

import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public final class OkHttpChannelFactory implements RequestTask.Factory {
    public final CoreHttpClient client;

    public OkHttpChannelFactory(ClientOptions options) {
        CoreHttpClient baseClient = HttpClientProvider.getInstance().getClient();
        CoreHttpClient.Builder builder = new CoreHttpClient.Builder(baseClient);
        HostnameVerifier hostnameVerifier = options.hostnameVerifier;
        // A missing verifier fails construction at once, before any further setting is copied into
        // the builder.
        if (hostnameVerifier == null) {
            throw new NullPointerException("hostnameVerifier == null");
        }
        builder.hostnameVerifier = hostnameVerifier;
        builder.dns = new DnsLookupAdapter(options.dns);
        builder.proxy = options.proxy;
        SSLSocketFactory sslSocketFactory = options.sslSocketFactory;
        // The socket factory and chain cleaner are set as a pair, and only when both the socket
        // factory and the trust manager are present; otherwise the base client's values stay.
        if (sslSocketFactory != null && options.trustManager != null) {
            builder.sslSocketFactory = sslSocketFactory;
            builder.certificateChainCleaner = NetPlatform.platform.buildCertificateChainCleaner(options.trustManager);
        }
        ProxySelector proxySelector = options.proxySelector;
        if (proxySelector != null) {
            builder.proxySelector = proxySelector;
        }
        // Protocols are pinned to HTTP_1_1 only when the bracket-stripped policy value splits into
        // exactly one name equal, ignoring case and spaces, to HTTP_1_1's string form. A list of
        // two names leaves the base protocols unchanged.
        String value = options.policyExecutor.getValue("", "core_protocols");
        if (value != null && value.length() > 0) {
            String[] split = value.replace("[", "").replace("]", "").split(",");
            com.huawei.hms.network.embedded.m8_2 http11 = com.huawei.hms.network.embedded.m8_2.HTTP_1_1;
            if (split.length == 1 && http11.toString().equalsIgnoreCase(split[0].trim())) {
                builder.protocols(ConnectionUtils.immutableList(new com.huawei.hms.network.embedded.m8_2[]{http11}));
            }
        }
        String value2 = options.policyExecutor.getValue("", "core_follow_redirects");
        if (value2 != null && value2.length() > 0) {
            // The policy text is converted with true passed as the fallback; an empty or absent
            // value leaves the base setting in place.
            builder.followRedirects = StringUtils.stringToBoolean(value2, true);
        }
        String value3 = options.policyExecutor.getValue("", "core_follow_ssl_redirects");
        if (value3 != null && value3.length() > 0) {
            builder.followSslRedirects = StringUtils.stringToBoolean(value3, true);
        }
        String value4 = options.policyExecutor.getValue("", "core_traffic_class");
        if (!TextUtils.isEmpty(value4)) {
            // Text that fails to parse yields -1, which the range test rejects, so the base
            // traffic class stays. For example, "46" sets 46, while "300" is ignored.
            int stringToInteger = StringUtils.stringToInteger(value4, -1);
            if (stringToInteger >= 0 && stringToInteger <= 255) {
                if (stringToInteger < 0 || stringToInteger > 255) {
                    NetPlatform.platform.log(5, "The trafficClass must be in the range 0 <= tc <= 255", null);
                } else {
                    builder.trafficClass = stringToInteger;
                }
            }
        }
        // The builder is consumed here, and every task returned by a() shares the resulting
        // client.
        this.client = new CoreHttpClient(builder);
    }

    @Override
    public final RequestTask a() {
        // Each call wraps the same shared client in a new task.
        return new CurveSet(this.client);
    }

    @Override
    public final String getChannel() {
        return "type_okhttp";
    }

    /**
     * Equality and hash code delegate to the wrapped resolver, so two adapters over equal
     * resolvers compare equal.
     */
    public static final class DnsLookupAdapter implements PackageUtils {
        public final DnsResolver resolver;

        public DnsLookupAdapter(DnsResolver dnsResolver) {
            this.resolver = dnsResolver;
        }

        @Override
        public final boolean equals(Object obj) {
            return (obj instanceof DnsLookupAdapter) && this.resolver.equals(((DnsLookupAdapter) obj).resolver);
        }

        @Override
        public final int hashCode() {
            return this.resolver.hashCode();
        }

        @Override
        public final List<InetAddress> lookup(String str) throws UnknownHostException {
            // The resolver must be a DnsResolver.ServiceResolver; any other type throws
            // ClassCastException here, before the hostname is checked.
            DnsResolver.ServiceResolver serviceResolver = (DnsResolver.ServiceResolver) this.resolver;
            if (TextUtils.isEmpty(str)) {
                throw new UnknownHostException("hostname == null");
            }
            // The DNS service is fetched from the network kit on first use.
            if (serviceResolver.dnsService == null) {
                // When the kit returns no DNS service or one of another type, the lookup throws
                // IllegalStateException and nothing is cached, so the next lookup tries again.
                NetworkService service = NetworkKitInnerImpl.getInstance().getService("dns");
                if (!(service instanceof DnsNetworkService)) {
                    throw new IllegalStateException("DNS service not available");
                }
                serviceResolver.dnsService = (DnsNetworkService) service;
            }
            return serviceResolver.dnsService.lookup(str);
        }
    }
}
