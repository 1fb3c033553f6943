/*
 * Indexes trusted certificates by subject and, for a given certificate, finds the trusted
 * certificate that signed it. The constructor groups certificates into one insertion-ordered set
 * per subject principal. clean looks up the set under the given certificate's issuer, then tries
 * each candidate's public key against that certificate's signature.
 */
package app.net2;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIssuerIndex implements CertificateCleaner {
    /**
     * Raw map from X500Principal to a LinkedHashSet of certificates; certificates with the same
     * subject share one set, and equal duplicates collapse.
     */
    public final LinkedHashMap certsBySubject = new LinkedHashMap();

    public CertificateIssuerIndex(X509Certificate... trustedCertificates) {
        for (X509Certificate certificate : trustedCertificates) {
            X500Principal subject = certificate.getSubjectX500Principal();
            Set indexedCertificates = (Set) certsBySubject.get(subject);
            if (indexedCertificates == null) {
                indexedCertificates = new LinkedHashSet(1);
                certsBySubject.put(subject, indexedCertificates);
            }
            indexedCertificates.add(certificate);
        }
    }

    @Override
    public X509Certificate clean(X509Certificate certificate) {
        // A signer's subject equals the signed certificate's issuer, so the issuer is the lookup
        // key; a null certificate throws NullPointerException here.
        X500Principal subject = certificate.getIssuerX500Principal();
        Set indexedCertificates = (Set) certsBySubject.get(subject);
        if (indexedCertificates == null) return null;
        for (Iterator i = indexedCertificates.iterator(); i.hasNext(); ) {
            X509Certificate trustedCertificate = (X509Certificate) i.next();
            PublicKey trustedPublicKey = trustedCertificate.getPublicKey();
            try {
                // Any verify failure moves on to the next candidate, so the first verifying
                // certificate in insertion order wins.
                certificate.verify(trustedPublicKey);
                return trustedCertificate;
            } catch (Exception ignored) {
            }
        }
        // Null means either no subject matched or no key verified.
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Map and set equality ignore order, so indexes built from the same certificates in any
        // order are equal.
        return other == this
                || other instanceof CertificateIssuerIndex
                && ((CertificateIssuerIndex) other).certsBySubject.equals(certsBySubject);
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
