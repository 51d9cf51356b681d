package app.errors

import java.security.cert.Certificate

/** Hands the peer certificates of [handshake] and the host of [address] to the certificate chain handler of [tlsConfig]. */
class TlsConfigCheck(
  val tlsConfig: jm.g,
  val handshake: jm.r_2,
  val address: jm.a_2
) : () -> List<Certificate> {
  /**
   * Throws NullPointerException if tlsConfig.b is null; every call reads the certificates again.
   */
  override fun invoke(): List<Certificate> {
    return tlsConfig.b!!.a(address.i.d, handshake.a())
  }
}
