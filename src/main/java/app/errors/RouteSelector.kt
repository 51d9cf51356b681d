package app.errors

import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Selects routes to connect to a target address. Each connection requires a choice of proxy server,
 * IP address, and TLS mode. Connections may also be recycled.
 */
class RouteSelector(
  val address: Address,
  val routeDatabase: RouteDatabase,
  val call: Call,
  val eventListener: EventListener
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
  val failedRoutes = mutableListOf<Route>()

  init {
    val url = address.url
    val proxy = address.proxy
    // An explicit proxy on the address wins. Otherwise the list from address.proxySelector.select(uri) is
    // used, falling back to NO_PROXY when the URI has no host or that list is null or empty.
    proxies = when {
      proxy != null -> listOf(proxy)
      else -> {
        val uri = url.toUri()
        when {
          uri.host == null -> listOf(Proxy.NO_PROXY)
          else -> address.proxySelector.select(uri)?.takeIf(List<Proxy>::isNotEmpty)?.toList()
            ?: listOf(Proxy.NO_PROXY)
        }
      }
    }
    nextProxyIndex = 0
  }

  /** Returns true if there's another proxy or a failed route left to try. */
  fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()

  /** A set of selected Routes. */
  class RouteSelection(val routes: List<Route>) {
    // hasNextRoute turns false once this reaches routes.size.
    var nextRouteIndex = 0

    /** Returns true if there's another route to attempt in this selection. */
    fun hasNextRoute(): Boolean = nextRouteIndex < routes.size
  }
}
