/*
 * Checks that the application class named in the manifest is LawnchairApp and that its start-up
 * work ran. That work covers the shared instance, the analytics owner, install values in the data
 * store, one queued referrer job and the handler registry. The test then installs the
 * androidx.startup provider by hand and follows one activity through resume and stop. It waits
 * until the stored foreground flag turns on and then off.
 */
package ch.android.launcher

import android.app.Activity
import android.content.ContentProvider
import android.os.Looper
import androidx.work.WorkManager
import datastore.getAppDataStore
import kotlinx.coroutines.runBlocking
import app.analytics.AnalyticsSDK
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registry.HandlerRegistry

@RunWith(RobolectricTestRunner::class)
class LawnchairAppStartTest {
    /**
     * Polls done up to 200 times. Each round advances the main looper clock by 100 ms and sleeps
     * 10 ms of real time for background threads, so it gives up after about 20 s of looper time.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theManifestsApplicationIsLawnchairAppAndItsStartRan() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LawnchairApp)
        assertSame(app, LawnchairApp.instance)
        assertSame(app, AnalyticsSDK.sInstance!!.mApplication)
        val store = LauncherHelper.getInstance(app).dataStore
        assertTrue(store.getBoolean("is_install_event_fired", false))
        assertTrue(!store.getString("unique_device_id", null).isNullOrEmpty())
        // Exactly one entry means the unique work was enqueued under that name once, not zero
        // times or twice.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("play_referrer_worker").get().size)
        // set near the end of onCreate
        assertNotNull(HandlerRegistry.handler)

        // Android installs the manifest's providers as the process starts (Robolectric does not): androidx.startup's
        // starts ProcessLifecycleOwner, whose lifecycle then follows the activities; AppLifecycleObserver stores it
        val startup = app.packageManager.resolveContentProvider("${app.packageName}.androidx-startup", 0)!!
        // The provider's class name comes from the merged manifest, so it is loaded by reflection
        // and cast to a ContentProvider class.
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(startup.name) as Class<ContentProvider>, startup.authority)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // The tracker has to list the activity as soon as setup has created it.
        assertTrue((app as LawnchairApp).activityTracker.activities.contains(controller.get()))
        fun foreground() = runBlocking { getAppDataStore().getBoolean("is_app_in_foreground", false) }
        waitFor { foreground() }
        // Pausing and stopping the only started activity sends the process lifecycle to the
        // background. ProcessLifecycleOwner reports that after a delay, which the looper-advancing
        // wait covers.
        controller.pause().stop()
        waitFor { !foreground() }
    }
}
