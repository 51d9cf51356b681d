package app.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogSink

private val scope = CoroutineScope(LogSink.scopeContext() + Dispatchers.Default)

fun push(analyticsEvent: AnalyticsEvent) {
  // Runs on Dispatchers.Default, off the caller's thread. Events with a null or empty name are
  // dropped before default params are added or any listener is called.
  scope.launch {
    val eventName = analyticsEvent.name
    if (eventName == null || eventName.isEmpty()) {
      return@launch
    }

    AnalyticsSDK.addPixelDefaultParams(analyticsEvent)

    for (analyticsEventListener in EventRegistry.getListeners()) {
      analyticsEventListener.send(analyticsEvent)
    }
  }
}
