// Stand-in for the Network Kit's core client (the kit is not served): its interceptors, TLS set-up, event listener
// factory and request monitor; its one channel hands each exchange to the kit's public client, over OkHttp.
package app.net2;

import com.huawei.hms.network.httpclient.Interceptor;

import java.security.KeyStore;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpClient {
    public final CallEventTracker.Factory eventListenerFactory = new CallEventTracker.Factory(CallEventListener.NONE);
    public final RequestMonitor requestMonitor = new RequestMonitor();
    public final List<Interceptor> interceptors = new ArrayList<>();
    public final List<Interceptor> networkInterceptors = new ArrayList<>();
    /** the User-Agent the bridge adds to a request that has none */
    public String bridgeSettings = "NetworkKit";
    public X509TrustManager trustManager;
    public SSLSocketFactory sslSocketFactory;

    private final com.huawei.hms.network.httpclient.HttpClient channelClient;

    public HttpClient() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            trustManager = null;
        }
        sslSocketFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        channelClient = new com.huawei.hms.network.httpclient.HttpClient.Builder().build();
    }

    public RequestTask.Factory selectCallFactory(com.huawei.hms.network.httpclient.Request request) {
        return new RequestTask.Factory() {
            @Override
            public RequestTask a() {
                return r -> channelClient.newSubmit(r).execute();
            }

            @Override
            public String getChannel() {
                return "type_okhttp";
            }
        };
    }

    /** the calls running now; a finished one leaves */
    public static class RequestMonitor {
        public final List<CallRecord> running = new ArrayList<>();

        public synchronized void beginRequest(CallRecord record) {
            running.add(record);
        }

        public synchronized void endRequest(CallRecord record) {
            running.remove(record);
        }
    }
}
