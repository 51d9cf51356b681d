/*
 * Two tests of the launcher's preference stores. The first shows that writes through
 * LauncherHelper's dataStore and preferences can be read back through its delegate and
 * defaultPreferences and through the app's default SharedPreferences. The second writes through
 * getRepository, polls readString until the value appears, and checks saveInt's fallback for an
 * absent key.
 */
package launcher

import android.content.Context
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import app.datastore.getRepository
import app.datastore.readString
import app.datastore.saveInt
import app.launcher.ui.SharedPreferencesDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherHelperPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun everyNameOfTheHelpersStoreWritesTheDefaultPreferences() {
        // Clears the singleton so getInstance builds a helper bound to this test's application.
        LauncherHelper.instance = null
        val helper = LauncherHelper.getInstance(context)
        helper.dataStore.putString("unique_device_id", "device-1")
        // not app_install_time: the start's server-time fetch writes that one from another thread
        helper.preferences.putLong("probe_time", 42L)

        assertEquals("device-1", (helper.delegate as SharedPreferencesDataStore).getString("unique_device_id", null))
        assertEquals(42L, (helper.defaultPreferences as SharedPreferencesDataStore).getLong("probe_time", 0L))
        // Reading through PreferenceManager shows that the dataStore write reached the default
        // preferences file itself.
        assertEquals("device-1", PreferenceManager.getDefaultSharedPreferences(context).getString("unique_device_id", null))
    }

    @Test
    fun theDataStoreReadsBackWhatWasPut() = runBlocking {
        getRepository().init(context)
        getRepository().putString("install_date", "2024-05-01")

        var stored: String? = null
        // Reads up to 50 times, 100 ms apart, because the put may not be readable at once.
        for (attempt in 0 until 50) {
            stored = readString("install_date", null)
            if (stored == "2024-05-01") break
            delay(100)
        }
        assertEquals("2024-05-01", stored)
        // the saveX form reads: an absent key gives the value passed in
        assertEquals(-1, saveInt("a_key_nothing_writes", -1))
    }
}
