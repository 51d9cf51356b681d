/*
 * Registers a ZenModeObserver on the global zen_mode setting, then sets the value to 1 and back to
 * 0. The main looper is idled after each write so the content observer's notification is
 * delivered. The callback records every reported state, and the test expects true then false, one
 * entry per change.
 */
package app.zenmode

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ZenModeObserverTest {
    @Test
    fun turningDoNotDisturbOnAndOffIsReported() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val seen = mutableListOf<Boolean>()
        val observer = ZenModeObserver(resolver, object : ZenModeCallback {
            override fun invoke(enabled: Boolean) { seen += enabled }
        })
        val uri = Settings.Global.getUriFor("zen_mode")
        resolver.registerContentObserver(uri, false, observer)

        Settings.Global.putInt(resolver, "zen_mode", 1)
        ShadowLooper.idleMainLooper()
        Settings.Global.putInt(resolver, "zen_mode", 0)
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(true, false), seen)
    }
}
