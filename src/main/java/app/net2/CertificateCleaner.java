/*
 * Contract for producing a cleaned form of one X509 certificate.
 */
package app.net2;

import java.security.cert.X509Certificate;

public interface CertificateCleaner {

    X509Certificate clean(X509Certificate x509Certificate);
}
