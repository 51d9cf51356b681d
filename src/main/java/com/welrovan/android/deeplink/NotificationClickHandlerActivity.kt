/*
 * Handles a tapped notification. When the action is "deeplink_action" and a "deeplink_extra" URL
 * is present, it logs an analytics event built from "event_extra" and routes the URL through
 * DeeplinkHandler with source "Notification". It then finishes, so any other action only closes
 * the activity.
 */
package com.welrovan.android.deeplink

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.analytics.SearchFacade

import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent

import deeplink.DeeplinkHandler

/**
 * Use activities for every deeplink which will be opened by notification's tap.
 */
class NotificationClickHandlerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_click_handler)

        when (intent?.action) {
            "deeplink_action" -> {
                // getStringExtra yields null when the extra is absent, which skips both the
                // analytics log and the deeplink dispatch.
                val deeplink: String? = intent?.getStringExtra("deeplink_extra")

                // Caller's class and method name, as resolved for logging
                val stackTraceElement = Thread.currentThread().stackTrace[2]
                stackTraceElement.className.substringAfterLast('.')
                stackTraceElement.methodName

                if (deeplink != null) {
                    val event = CustomAnalyticsEvent.Event.newEvent(intent.getStringExtra("event_extra"))
                    // Logging comes first, so the event is recorded even if handling the URL
                    // throws.
                    SearchFacade.logCustomEvent(event)
                    DeeplinkHandler.handleDeepLink(
                            context = this,
                            url = deeplink,
                            bundle = Bundle().apply { putString("source", "Notification") }
                    )
                }
            }
        }

        // Reached after any non-throwing path, so the activity closes right after dispatch.
        finish()
    }
}
