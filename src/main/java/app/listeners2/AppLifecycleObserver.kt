/*
 * Tracks app lifecycle events. On destroy it clears the hotword SDK context, stops the
 * connectivity monitor and drops the app singleton. On start and stop it writes whether the app is
 * in the foreground to the app data store.
 */
package app.listeners2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ch.android.launcher.LawnchairApp
import datastore.getAppDataStore
import app.hotwords.HotwordsSdk
import logging.Logger

class AppLifecycleObserver(
    val app: LawnchairApp,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger.log("LawnchairApp", "lifecycleEventObserver", event.name)
        if (event == Lifecycle.Event.ON_DESTROY) {
            HotwordsSdk.appContext = null
            app.connectivityMonitor?.stop()
            LawnchairApp.instance = null
        } else {
            // Only start and stop map to a value; any other event returns early, so nothing is
            // written.
            val inForeground = when (event) {
                Lifecycle.Event.ON_STOP -> false
                Lifecycle.Event.ON_START -> true
                else -> return
            }
            getAppDataStore().putBoolean("is_app_in_foreground", inForeground)
        }
    }
}
