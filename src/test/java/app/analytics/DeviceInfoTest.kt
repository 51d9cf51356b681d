package app.analytics

import androidx.room.Room
import com.welrovan.android.analytics.db.EventDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 17: the install event that the app's first start logs carries the device's screen and model. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {
    @Test
    fun installEventCarriesTheDeviceInfo() {
        val dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), EventDatabase::class.java, "analytics_event_database")
            .build().eventDao()
        var pixel: String? = null
        for (i in 0 until 100) {
            pixel = runBlocking { dao.getEvents() }.map { it.pixel!! }.firstOrNull { it.contains("event_name=InstallSuccess") }
            if (pixel != null) break
            Thread.sleep(50)
        }
        assertTrue(pixel.toString(), listOf("s_width=", "s_height=", "screensize=", "model=", "os=android").all { pixel!!.contains(it) })
    }
}
