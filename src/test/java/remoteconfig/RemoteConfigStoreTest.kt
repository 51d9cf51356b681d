/*
 * Sets the app's XML remote-config defaults in Firebase, then reads them back through
 * RemoteConfigStore. It checks both the instance accessor and the accessors called on the type
 * itself, and that each value reports where it came from.
 */
package remoteconfig

import org.robolectric.RuntimeEnvironment
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigStoreTest {
    @Test
    fun readsTheInAppDefaultsOnceLoaded() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.firebase_remote_config_default)

        assertEquals(3, RemoteConfigStore.getInstance().getInt("referrer_max_retries"))
        assertTrue(RemoteConfigStore.getBoolean("enable_adjust"))
        assertEquals("", RemoteConfigStore.getString("analytics_event_prefix"))
        assertEquals(
            FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT,
            RemoteConfigStore.getValueObject("enable_adjust").source
        )
        // A key that is neither in the defaults nor among fetched values reports Firebase's static
        // source instead of the default source.
        assertEquals(
            FirebaseRemoteConfig.VALUE_SOURCE_STATIC,
            RemoteConfigStore.getValueObject("no_such_key").source
        )
    }
}
