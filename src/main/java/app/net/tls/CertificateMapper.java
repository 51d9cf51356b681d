/*
 * Single-method mapping from one X509Certificate to another X509Certificate.
 */
package app.net.tls;

import java.security.cert.X509Certificate;

public interface CertificateMapper {
    X509Certificate map(X509Certificate certificate);
}
