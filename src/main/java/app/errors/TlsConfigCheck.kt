@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // certificateChainCleaner is internal to OkHttp
package app.errors

import java.security.cert.Certificate
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

/** Hands the peer certificates of [handshake] and the host of [address] to the certificate chain handler of [tlsConfig]. */
class TlsConfigCheck(
  val tlsConfig: CertificatePinner,
  val handshake: Handshake,
  val address: Address
) : () -> List<Certificate> {
  /**
   * Throws NullPointerException if tlsConfig.certificateChainCleaner is null; every call reads the certificates again.
   */
  override fun invoke(): List<Certificate> {
    return tlsConfig.certificateChainCleaner!!.clean(handshake.peerCertificates, address.url.host)
  }
}
