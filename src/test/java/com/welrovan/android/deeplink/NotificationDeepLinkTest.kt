package com.welrovan.android.deeplink

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationDeepLinkTest {

    private fun tap(deeplink: String): Intent? {
        val tap = Intent("deeplink_action")
            .putExtra("deeplink_extra", deeplink)
            .putExtra("event_extra", "notification_click")
        val activity = Robolectric.buildActivity(NotificationClickHandlerActivity::class.java, tap).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun searchLinkOpensTheSearchScreen() {
        val started = tap("platform://open?screen=search&feature_type=weather")!!
        assertEquals("com.android.launcher3.action_search_screen", started.action)
        assertEquals("search_notification", started.getStringExtra("source"))
    }

    @Test
    fun otherLinkOpensTheMinusOnePage() {
        val started = tap("news://story?feature_type=calendarhome")!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("calendarhome://minusone", started.data.toString())
    }
}
