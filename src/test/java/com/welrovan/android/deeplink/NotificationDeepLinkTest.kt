/*
 * Checks notification deep links. tap builds the intent that NotificationClickHandlerActivity
 * receives for a click, runs that activity, and returns the activity it starts. A search link must
 * lead to SearchActivity, with the notification as its search source and a visible search field.
 * Any other link must lead to the calendarhome minus-one page.
 */
package com.welrovan.android.deeplink

import android.content.Intent
import ch.android.launcher.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationDeepLinkTest {

    /**
     * Returns null if the handler started nothing; the tests then fail at the !!.
     */
    private fun tap(deeplink: String): Intent? {
        // The action, the deeplink_extra and the event_extra are what mark the intent as a
        // notification click.
        val tap = Intent("deeplink_action")
            .putExtra("deeplink_extra", deeplink)
            .putExtra("event_extra", "notification_click")
        val activity = Robolectric.buildActivity(NotificationClickHandlerActivity::class.java, tap).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun searchLinkOpensTheSearchScreen() {
        // no browser with a custom-tabs service on this device
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val started = tap("platform://open?screen=search&feature_type=calendarhome")!!
        assertEquals("com.android.launcher3.action_search_screen", started.action)
        // the package manager resolves it through the manifest's filter, as startActivity does
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(started, 0)!!.activityInfo
        // Resolving the action through the manifest's filter proves that the started intent really
        // reaches SearchActivity.
        assertEquals(SearchActivity::class.java.name, resolved.name)
        val screen = Robolectric.buildActivity(SearchActivity::class.java, started).setup().get()
        assertEquals("search_notification", screen.getSearchSource())
        assertEquals(android.view.View.VISIBLE, screen.binding.etSearch.visibility)
    }

    @Test
    fun otherLinkOpensTheMinusOnePage() {
        // A scheme and screen that are not search fall through to a VIEW intent for the minus-one
        // page.
        val started = tap("news://story?feature_type=calendarhome")!!
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("calendarhome://minusone", started.data.toString())
    }
}
