/*
 * Tracks whether the device has a default network and tells registered listeners when that
 * changes. The constructor seeds isConnected from the current active network, then registers a
 * default-network callback; the callback updates isConnected and, only when the value flips, posts
 * notifyListeners to a main-thread scope. stop() tears everything down: it drops the listeners,
 * unregisters the callback, removes the lifecycle observer and cancels the scope. DestroyObserver
 * calls stop() when the lifecycle it observes reaches ON_DESTROY.
 */
package app.launcher.ui

import android.Manifest.permission
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.annotation.RequiresPermission
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.coroutineScope
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ConnectivityMonitor(context: Context) {
    /**
     * Written from the network callback thread and readable from any thread, hence atomic.
     */
    val isConnected = AtomicBoolean(false)
    /**
     * SupervisorJob keeps one failed notification coroutine from cancelling the scope;
     * Dispatchers.Main makes listeners run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    private val networkCallback : ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Only the false-to-true edge notifies: with isConnected already true, another
            // onAvailable launches nothing.
            if (!isConnected.get()) {
                scope.launch {
                    notifyListeners(true)
                }
            }
            isConnected.set(true)
        }

        override fun onLost(network: Network) {
            // Only the true-to-false edge notifies, so repeated onLost calls send a single false.
            if (isConnected.get()) {
                scope.launch {
                    notifyListeners(false)
                }
            }
            isConnected.set(false)
        }
    }
    val lifecycleObserver: LifecycleEventObserver = DestroyObserver(this)
    var lifecycle: Lifecycle? = null
    var connectivityManager: ConnectivityManager? = null
    /**
     * Null after stop(), which turns addListener and notifyListeners into no-ops; a list keeps
     * listeners in the order they were added.
     */
    private var listeners : ArrayList<NetworkStateListener>? = null

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun addListener(listener: NetworkStateListener) {
        // Duplicates are ignored, so each listener is called once per change.
        listeners?.let { nListeners ->
            if (!nListeners.contains(listener)) {
                nListeners.add(listener)
            }
        }
    }

    init {
        listeners = ArrayList()
        val mConnectivityManager: ConnectivityManager? =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager = mConnectivityManager
        // Seeding before registering means a device already online at start gets no true
        // notification from the callback's first onAvailable.
        isConnected.set(hasNetworkConnection())
        // Registers the destroy observer on the lifecycle
        lifecycle?.coroutineScope?.launch(Dispatchers.Main) {
            lifecycle?.addObserver(lifecycleObserver)
        }
        try {
            // Failures are logged rather than thrown, leaving isConnected at its seeded value with
            // no later updates.
            mConnectivityManager?.registerDefaultNetworkCallback(networkCallback)
        } catch (exception: Exception) {
            Logger.logError(
                TAG,
                "init",
                "Error while register network callback : ${exception.message}"
            )
        }
    }

    @RequiresPermission(permission.ACCESS_NETWORK_STATE)
    fun hasNetworkConnection(): Boolean {
        var isConnected = false

        try {
            connectivityManager?.let { cm ->
                (cm.activeNetwork)?.let { activeNetwork ->
                    (connectivityManager?.getNetworkCapabilities(activeNetwork))?.let {
                        // Only Wi-Fi, cellular or ethernet count; for example, an active network
                        // with only a Bluetooth transport gives false.
                        isConnected =
                            (
                                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                    )
                    }
                }
            }
        } catch (exception: Exception) {
            Logger.logError(
                TAG,
                "isConnectedToNetwork()",
                "Exception while trying to check getNetworkCapabilities ${exception.message}"
            )
        }
        // false when there is no manager, no active network, no capabilities, or the lookup
        // throws.
        return isConnected
    }

    fun stop() {
        listeners?.clear()
        listeners = null
        try{
            // Unregistering a callback that was never registered throws, so any failure here is
            // ignored.
            connectivityManager?.unregisterNetworkCallback(networkCallback)
        }catch (exception : Exception){}
        lifecycle?.removeObserver(lifecycleObserver)
        // After cancelling, the scope and listener list are gone, so this monitor cannot be
        // restarted.
        scope.cancel()
        connectivityManager = null
    }

    private fun notifyListeners(connected: Boolean) {
        // Runs inside a scope.launch coroutine on the main dispatcher; if stop() has already
        // nulled the list, nobody is notified.
        listeners?.forEach { it.networkStateChanged(connected) }
    }

    companion object {
        private val TAG = ConnectivityMonitor::class.simpleName.toString()
    }

    interface NetworkStateListener {
        fun networkStateChanged(isConnected: Boolean)
    }
}
