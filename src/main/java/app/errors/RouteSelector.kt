package app.errors

import com.google.android.gms.internal.measurement.m5_2
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Selects routes to connect to a target address. Each connection requires a choice of proxy server,
 * IP address, and TLS mode. Connections may also be recycled.
 */
class RouteSelector(
  val address: jm.a_2,
  val routeDatabase: m5_2,
  val call: Call,
  val eventListener: jm.o_2
) {
  /** State for negotiating the next proxy to attempt. */
  var proxies: List<Proxy> = emptyList()
  /**
   * Index of the next entry in proxies; hasNextProxy compares it with proxies.size.
   */
  var nextProxyIndex: Int = 0

  /** State for negotiating the next socket address to attempt. */
  var inetSocketAddresses = emptyList<InetSocketAddress>()

  /** State for negotiating failed routes */
  val failedRoutes = mutableListOf<jm.g0_2>()

  init {
    val url = address.i
    val proxy = address.g
    // An explicit proxy on the address wins. Otherwise the list from address.h.select(uri) is
    // used, falling back to NO_PROXY when the URI has no host or that list is null or empty.
    proxies = when {
      proxy != null -> listOf(proxy)
      else -> {
        val uri = url.g()
        when {
          uri.host == null -> km.b_2.k(Proxy.NO_PROXY)
          else -> address.h.select(uri)?.takeIf(List<Proxy>::isNotEmpty)?.let { km.b_2.w(it) }
            ?: km.b_2.k(Proxy.NO_PROXY)
        }
      }
    }
    nextProxyIndex = 0
  }

  /** Returns true if there's another proxy or a failed route left to try. */
  fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()

  /** A set of selected Routes. */
  class RouteSelection(val routes: List<jm.g0_2>) {
    // hasNextRoute turns false once this reaches routes.size.
    var nextRouteIndex = 0

    /** Returns true if there's another route to attempt in this selection. */
    fun hasNextRoute(): Boolean = nextRouteIndex < routes.size
  }
}
