/*
 * Abstract check of a host's certificates; may throw SSLPeerUnverifiedException.
 */
package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChecker {
    public abstract List checkCertificates(String host, List certificates) throws SSLPeerUnverifiedException;
}
