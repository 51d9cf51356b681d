/*
 * Launches each analytics event on a background coroutine, drops it if its name is null or empty,
 * adds the SDK's default parameters, then sends it to every registered listener.
 */
package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

object AnalyticsPusher {
/**
 * The SupervisorJob keeps one failed push from cancelling the other pushes in this scope.
 */
val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

@JvmStatic
fun push(analyticsEvent: AnalyticsEvent) {
  scope.launch {
    val eventName = analyticsEvent.eventName
    if (eventName == null || eventName.isEmpty()) {
      return@launch
    }

    AnalyticsSDK.addPixelDefaultParams(analyticsEvent)

    for (analyticsEventListener in EventRegistry.getListeners()) {
      analyticsEventListener.send(analyticsEvent)
    }
  }
}
}
