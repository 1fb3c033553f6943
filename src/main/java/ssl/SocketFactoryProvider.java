/*
 * Builds an SSLSocketFactory whose TLS context checks peers through CertTrustManager. Connections
 * made with it trust what the system's certificate authorities trust.
 */
package ssl;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets for the model service, checked against the system's certificate authorities.
 */
public final class SocketFactoryProvider {
    private SocketFactoryProvider() {
    }

    public static SSLSocketFactory getSocketFactory(Context context)
            throws IllegalAccessException, GeneralSecurityException, IOException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered, and a null SecureRandom takes
        // the default source.
        sslContext.init(null, new CertTrustManager[] {new CertTrustManager(context)}, null);
        return sslContext.getSocketFactory();
    }
}
