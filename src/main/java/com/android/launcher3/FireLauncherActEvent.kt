package com.android.launcher3

import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.analytics.SearchFacade
import ch.android.launcher.worker.LauncherActiveWorker
import ch.android.launcher.worker.LauncherInActiveWorker
import com.welrovan.android.model.CustomAnalyticsEvent
import java.util.concurrent.TimeUnit

/**
 * Fire launcher act events
 *
 */
fun LauncherViewModel.fireLauncherActEvent(intent: Intent?) {
    // fire analytics event
    val supportedIntent = intent?.categories
        ?: setOf(Intent.CATEGORY_LAUNCHER)

    isDefaultLauncher()
    // A null intent counts as a launcher-category launch. If not the default launcher, that logs
    // the home screen prompt event.
    if (isDefaultLauncher()) {
        // Start launcher active worker
        getDaysAfterInstall()
        // The worker runs once every 24 hours, and only while a network connection is available.
        val request = PeriodicWorkRequest.Builder(
            LauncherActiveWorker::class.java,
            24L,
            TimeUnit.HOURS
        )
            .addTag("LauncherActiveWorker")
            .setConstraints(Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        // KEEP leaves an already enqueued worker with this name in place, so repeated calls don't
        // restart its schedule.
        WorkManager.getInstance(getApplication()).enqueueUniquePeriodicWork(
            "LauncherActiveWorker", ExistingPeriodicWorkPolicy.KEEP, request)
    } else if (supportedIntent.contains(Intent.CATEGORY_HOME)
        || supportedIntent.contains(Intent.CATEGORY_LAUNCHER)) {
        // User launched launcher from home screen or pressed home key
        // when its not default launcher
        SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("launcher_act_justonce")
            .addProperty("event_label", "home_screen_prompt"))
        LauncherInActiveWorker.schedule(getApplication())
    } else {
        // same as above but user did not launch from home screen
        SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("launcher_act_first_open")
            .addProperty("event_label", "default_flow"))
    }
}
