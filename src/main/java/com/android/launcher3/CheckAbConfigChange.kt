/*
 * Runs the A/B config comparison on the IO dispatcher and logs an analytics event only when it
 * reports a change.
 */
package com.android.launcher3

import app.analytics.SearchFacade
import com.welrovan.android.model.CustomAnalyticsEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import config.RemoteConfigHelper
import remoteconfig.checkIfAbConfigChanged

suspend fun RemoteConfigHelper.checkAbConfigChange() {
    // Suspends the caller until the check finishes.
    val remoteConfigChanged = withContext(Dispatchers.IO) {
        checkIfAbConfigChanged()
    }
    if (remoteConfigChanged) {
        SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("Platform_ABExp_Updated"))
    }
}
