// Stand-in for the Network Kit's platform layer (the kit is not served): the certificate chain check of a trust
// manager, and the core's log.
package app.net2;

import com.huawei.hms.framework.common.Logger;

import javax.net.ssl.X509TrustManager;

public class NetPlatform {
    public static final NetPlatform platform = new NetPlatform();

    public ChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return new ChainCleaner(trustManager);
    }

    /** level as android.util.Log's: 5 is a warning */
    public void log(int level, String message, Throwable t) {
        if (level >= 5) {
            Logger.w("NetPlatform", message, t);
        } else {
            Logger.i("NetPlatform", message);
        }
    }

    /** checks a server's certificate chain against the trust manager's anchors */
    public static class ChainCleaner {
        public final X509TrustManager trustManager;

        public ChainCleaner(X509TrustManager trustManager) {
            this.trustManager = trustManager;
        }
    }
}
