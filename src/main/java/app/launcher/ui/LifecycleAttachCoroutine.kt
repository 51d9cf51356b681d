/*
 * Gives the context's lifecycle to the monitor and registers the monitor's observer on it; a
 * context that is not a LifecycleOwner leaves both untouched.
 */
package app.launcher.ui

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class LifecycleAttachCoroutine(
    private val context: Context,
    private val observerHolder: ConnectivityMonitor
) {

    fun attach() {
        if (context is LifecycleOwner) {
            observerHolder.lifecycle = context.lifecycle
            observerHolder.lifecycle?.addObserver(observerHolder.lifecycleObserver)
        }
    }
}
