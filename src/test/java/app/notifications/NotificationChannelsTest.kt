package app.notifications

import android.app.NotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The channels are made once per process (NotificationChannelHelper's init); a configuration of its own gives this
 * test a class loader of its own, so its app start is the process's first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["app.notifications"])
class NotificationChannelsTest {
    @Test
    fun theAppStartMakesTheThreeChannelsWithSilentPromotions() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
        assertEquals(setOf("promotional_notification_channel", "recommendation_notification_channel", "utils_notification_id"),
            manager.notificationChannels.map { it.id }.toSet())
        assertNull(manager.getNotificationChannel("promotional_notification_channel").sound)
    }
}
