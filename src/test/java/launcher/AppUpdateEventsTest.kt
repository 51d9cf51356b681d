/*
 * Checks the launcher's start-up bookkeeping. After the application's own start, the test reads
 * the stored version code, OS version and device event. It then fakes an update by writing version
 * 31 and the name 1.12.1 and calling onCreate again. pixels polls the stored events up to 100
 * times, 50 ms apart, for the given event name.
 */
package launcher

import android.os.Build
import ch.android.launcher.LawnchairApp
import common.BackgroundExecutor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StoredPixels

/** Each start logs an app update and pushes the device info once. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateEventsTest {
    private val app = RuntimeEnvironment.getApplication() as LawnchairApp
    private val prefs = LauncherHelper.getInstance(app).dataStore
    private val dao = StoredPixels(app)

    private fun pixels(name: String, count: Int): List<String> {
        var found = emptyList<String>()
        for (i in 0 until 100) {
            // Matching "event_name=$name&" or a trailing "event_name=$name" keeps a name from
            // matching a longer one that starts with it.
            found = runBlocking { dao.getEvents() }.map { it.pixel!! }.filter { it.contains("event_name=$name&") || it.endsWith("event_name=$name") }
            if (found.size >= count) break
            Thread.sleep(50)
        }
        return found
    }

    @Test
    fun aStartAfterAnUpdateLogsItAndTheDeviceInfoGoesOutOnce() {
        // Waits until an empty task has run on BackgroundExecutor, so work the start queued before
        // it has had its turn.
        BackgroundExecutor.executor.submit {}.get()
        val current = prefs.getInt("app_version_code", -1)
        assertTrue(current >= 0)
        assertEquals(Build.VERSION.RELEASE, prefs.getString("os_version_string", ""))
        assertEquals(1, pixels("device", 1).size)

        // the next start, after an update from version 31
        prefs.putInt("app_version_code", 31)
        prefs.putString("app_vern", "1.12.1")
        app.onCreate()
        BackgroundExecutor.executor.submit {}.get()

        assertEquals(31, prefs.getInt("prev_app_vern_code", 0))
        assertEquals(current, prefs.getInt("app_version_code", -1))
        // %3E is the URL-encoded ">", so the value holds the old name 1.12.1 followed by an
        // encoded ">".
        assertTrue(pixels("UpdateSuccess", 1).single().contains("strvalue=1.12.1-%3E"))
        // A second device event appears after the second start, one per start.
        assertEquals(1, pixels("device", 2).size)
    }
}
