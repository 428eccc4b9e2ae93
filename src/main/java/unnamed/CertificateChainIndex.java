/*
 * Indexes X.509 certificates by subject distinguished name so that an issuer can be found for a
 * given certificate. The constructor groups certificates into insertion-ordered sets keyed by
 * subject principal. findIssuer narrows the search to the set whose key equals the certificate's
 * issuer name, then checks signatures, so a name match alone does not make a certificate the
 * issuer.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainIndex implements TrustRootLookup {
    public final LinkedHashMap certsBySubject;

    public CertificateChainIndex(X509Certificate ... certificates) {
        LinkedHashMap map = new LinkedHashMap();
        for (X509Certificate certificate : certificates) {
            X500Principal subject = certificate.getSubjectX500Principal();
            // Throws a NullPointerException for a null subject before anything is stored.
            subject.getClass();
            Object certs = map.get(subject);
            if (certs == null) {
                // Equal certificates collapse into one set entry, while distinct certificates with
                // the same subject are all kept, in the order given.
                certs = new LinkedHashSet();
                map.put(subject, certs);
            }
            ((Set) certs).add(certificate);
        }
        this.certsBySubject = map;
    }

    // Returns the first certificate with the issuer's subject whose key verifies the given certificate.
    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Iterable candidates = (Set) this.certsBySubject.get(issuer);
        Object found = null;
        if (candidates == null) {
            return null;
        }
        for (Object candidate : candidates) {
            Certificate issuerCert = (X509Certificate) candidate;
            try {
                // verify throws when the signature was not made with this key, and the catch then
                // moves on to the next candidate.
                cert.verify(issuerCert.getPublicKey());
                found = candidate;
            } catch (Exception e) {
                continue;
            }
            // This is reached only after a successful verify, so the first verifying candidate in
            // insertion order wins; if none verifies, found stays null.
            break;
        }
        return (X509Certificate) found;
    }

    @Override
    public final boolean equals(Object o) {
        return o == this || o instanceof CertificateChainIndex
                && ObjectChecks.areEqual(((CertificateChainIndex) o).certsBySubject, this.certsBySubject);
    }

    @Override
    public final int hashCode() {
        return this.certsBySubject.hashCode();
    }
}
