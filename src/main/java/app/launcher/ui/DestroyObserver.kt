/*
 * Lifecycle observer that calls stop() on its ConnectivityMonitor, unregistering the network
 * callback and dropping its listeners, once the observed lifecycle reaches ON_DESTROY; all other
 * events are ignored.
 */
package app.launcher.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DestroyObserver(private val monitor: ConnectivityMonitor) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner,event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            monitor.stop()
        }
    }
}
