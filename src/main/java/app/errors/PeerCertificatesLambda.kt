/*
 * Lists the connection handshake's certificates as X509Certificate, and throws if handshake is
 * null.
 */
package app.errors

import java.security.cert.X509Certificate

class PeerCertificatesLambda(
  val connection: RealConnection
) : () -> List<X509Certificate> {
  override fun invoke(): List<X509Certificate> {
    return connection.handshake!!.a().map { it as X509Certificate }
  }
}
