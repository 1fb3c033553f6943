// Stand-in for the Network Kit's core HTTP client, its OkHttp fork (the kit is not served): the settings a channel
// gives it, applied to an OkHttp client.
package app.net2;

import com.huawei.hms.network.embedded.m8_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class CoreHttpClient {
    public final Builder settings;
    public final OkHttpClient okHttpClient;

    public CoreHttpClient(Builder builder) {
        settings = builder;
        OkHttpClient.Builder ok = new OkHttpClient.Builder()
                .followRedirects(builder.followRedirects)
                .followSslRedirects(builder.followSslRedirects);
        if (builder.hostnameVerifier != null) {
            ok.hostnameVerifier(builder.hostnameVerifier);
        }
        if (builder.dns != null) {
            PackageUtils dns = builder.dns;
            ok.dns(dns::lookup);
        }
        if (builder.proxy != null) {
            ok.proxy(builder.proxy);
        }
        if (builder.proxySelector != null) {
            ok.proxySelector(builder.proxySelector);
        }
        if (builder.sslSocketFactory != null && builder.certificateChainCleaner != null) {
            ok.sslSocketFactory(builder.sslSocketFactory, builder.certificateChainCleaner.trustManager);
        }
        if (builder.protocols != null) {
            List<Protocol> protocols = new ArrayList<>();
            for (m8_2 protocol : builder.protocols) {
                try {
                    protocols.add(Protocol.get(protocol.toString()));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            ok.protocols(protocols);
        }
        if (builder.trafficClass >= 0) {
            ok.socketFactory(new TrafficClassSocketFactory(builder.trafficClass));
        }
        okHttpClient = ok.build();
    }

    public static class Builder {
        public HostnameVerifier hostnameVerifier;
        public PackageUtils dns;
        public Proxy proxy;
        public SSLSocketFactory sslSocketFactory;
        public NetPlatform.ChainCleaner certificateChainCleaner;
        public ProxySelector proxySelector;
        public List<m8_2> protocols;
        public boolean followRedirects = true;
        public boolean followSslRedirects = true;
        public int trafficClass = -1;

        /** starts from the base client's settings (none: OkHttp's defaults) */
        public Builder(CoreHttpClient base) {
            // Copies only these ten fields of the base's settings; OkHttp's own
            // Builder(OkHttpClient) also carries over the dispatcher, connection pool,
            // interceptors, timeouts and the rest.
            if (base != null) {
                Builder from = base.settings;
                hostnameVerifier = from.hostnameVerifier;
                dns = from.dns;
                proxy = from.proxy;
                sslSocketFactory = from.sslSocketFactory;
                certificateChainCleaner = from.certificateChainCleaner;
                proxySelector = from.proxySelector;
                protocols = from.protocols;
                followRedirects = from.followRedirects;
                followSslRedirects = from.followSslRedirects;
                trafficClass = from.trafficClass;
            }
        }

        public Builder protocols(List<m8_2> protocols) {
            this.protocols = protocols;
            return this;
        }
    }

    /** plain sockets with the IP traffic class set */
    static final class TrafficClassSocketFactory extends SocketFactory {
        private final int trafficClass;

        TrafficClassSocketFactory(int trafficClass) {
            this.trafficClass = trafficClass;
        }

        private Socket configure(Socket socket) throws IOException {
            socket.setTrafficClass(trafficClass);
            return socket;
        }

        @Override
        public Socket createSocket() throws IOException {
            return configure(new Socket());
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return configure(new Socket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return configure(new Socket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return configure(new Socket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                throws IOException {
            return configure(new Socket(address, port, localAddress, localPort));
        }
    }
}
