package ch.android.launcher

import android.app.Activity
import androidx.work.WorkManager
import app.analytics.AnalyticsSDK
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LawnchairAppStartTest {
    @Test
    fun theManifestsApplicationIsLawnchairAppAndItsStartRan() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LawnchairApp)
        assertSame(app, LawnchairApp.instance)
        assertSame(app, AnalyticsSDK.sInstance!!.mApplication)
        val store = LauncherHelper.getInstance(app).dataStore
        assertTrue(store.getBoolean("is_install_event_fired", false))
        assertTrue(!store.getString("unique_device_id", null).isNullOrEmpty())
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("play_referrer_worker").get().size)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue((app as LawnchairApp).activityTracker.activities.contains(activity))
    }
}
