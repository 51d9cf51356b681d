/*
 * Process-wide default-network watcher shared by its listeners. The first addListener looks up
 * ConnectivityManager from BaseInitializer's stored context and registers the callback, and
 * removing the last listener unregisters it. The callback keeps isConnected up to date and, only
 * when the value flips, notifies every listener on the main thread.
 */
package app.launcher.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import app.launcher.BaseInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object NetworkStateMonitor {
    var connectivityManager: ConnectivityManager? = null
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Starts false and is not seeded from the current network, so the first onAvailable after the
     * first registration notifies listeners with true.
     */
    val isConnected = AtomicBoolean(false)
    private val listenerCount = AtomicInteger()


    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (!isConnected.get()) {
                scope.launch {
                    emitNetworkState(true)
                }
            }
            isConnected.set(true)
        }

        override fun onLost(network: Network) {
            if (isConnected.get()) {
                scope.launch {
                    emitNetworkState(false)
                }
            }
            isConnected.set(false)
        }
    }

    /**
     * A set, so adding the same listener twice stores it once; the order in which listeners are
     * notified is unspecified.
     */
    val listeners = HashSet<NetworkStateListener>()

    private fun emitNetworkState(connected: Boolean) {
        listeners.forEach { it.networkStateChanged(connected) }
    }

    fun addListener(listener: NetworkStateListener) {
        // Registers only when the set is empty before this add, that is, for the first listener. A
        // missing context leaves connectivityManager null so nothing is registered, and exceptions
        // are swallowed.
        if (listeners.isEmpty()) {
            try {
                connectivityManager = BaseInitializer.getInstance()
                    .contextRef?.get()
                    ?.let { it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } catch (e: Exception) {
                // Ignored
            }
        }
        listeners.add(listener)
        listenerCount.incrementAndGet()
    }

    fun removeListener(listener: NetworkStateListener) {
        listeners.remove(listener)
        listenerCount.decrementAndGet()
        // Unregisters once the last listener is gone; the next first addListener looks up the
        // manager and registers again.
        if (listeners.isEmpty()) {
            try {
                connectivityManager?.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    interface NetworkStateListener {
        fun networkStateChanged(isConnected: Boolean)
    }
}
