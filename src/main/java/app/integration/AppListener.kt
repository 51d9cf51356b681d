/*
 * Implements several unrelated callback interfaces in one class so a single instance can be
 * registered with each library. Most methods return a fixed result or do nothing. The deeplink
 * callback records the incoming Uri in DeeplinkState and logs an analytics event.
 */
package app.integration

import analytics.logEvent
import android.content.Context
import android.net.Uri
import com.adjust.sdk.OnDeeplinkResponseListener
import com.android.launcher3.util.MainThreadInitializedObject
import com.android.quickstep.n_2
import androidx.arch.core.util.Function
import com.welrovan.android.model.CustomAnalyticsEvent
import deeplink.DeeplinkState
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import handlers.HandlerSet
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import sqlstore.SqlStore
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

// Several small callbacks merged into one class
class AppListener : MainThreadInitializedObject.ObjectProvider<Any?>, SqlStore.Function<Any?, Any?>,
    Function<Any?, Any?>, HandlerSet.Entry.Callback, Continuation<Any?, Any?>, OnDeeplinkResponseListener,
    OnCloseCallback {
    override fun get(context: Context?): Any? {
        // Builds a new n_2 from the given context on every call.
        return n_2(context)
    }

    /**
     * Always throws; the incoming value is taken to be the cause and is wrapped in the exception.
     */
    override fun apply(p: Any?): Any? {
        p as Throwable?

        throw SynchronizationException("Timed out while trying to open db.", p)
    }

    override fun launchReceivedDeeplink(deeplink: Uri?): Boolean {
        // The Uri is stored before received is set, so code that checks received afterwards finds
        // the Uri already there.
        DeeplinkState.uri = deeplink

        CustomAnalyticsEvent.Event.newEvent("Adjust_DeepLink_Callback_Triggered")
            .addProperty("strvalue", deeplink)
            .logEvent()

        DeeplinkState.received = true
        // Returning false tells the Adjust SDK not to open the deeplink itself.
        return false
    }

    override fun then(p: Task<Any?>): Any? {
        // Ignores the task and always returns -1.
        return -1
    }

    override fun onConsentLayerClosed() {
        // No implementation needed
    }
}
