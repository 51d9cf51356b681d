/*
 * Reads back the InstallSuccess event that the application's own start stores. It checks that its
 * pixel carries the width, height, screen size, model and os=android fields. Nothing is set up;
 * StoredPixels is polled up to 100 times, 50 ms apart.
 */
package app.analytics

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StoredPixels

/** The install event that the app's first start logs carries the device's screen and model. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    @Test
    fun installEventCarriesTheDeviceInfo() {
        val dao = StoredPixels(RuntimeEnvironment.getApplication())
        var pixel: String? = null
        for (i in 0 until 100) {
            pixel = runBlocking { dao.getEvents() }.map { it.pixel!! }.firstOrNull { it.contains("event_name=InstallSuccess") }
            if (pixel != null) break
            Thread.sleep(50)
        }
        assertTrue(pixel.toString(), listOf("s_width=", "s_height=", "screensize=", "model=", "os=android").all { pixel!!.contains(it) })
    }
}
