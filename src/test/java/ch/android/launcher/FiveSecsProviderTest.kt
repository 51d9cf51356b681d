/*
 * Checks that a delete on the provider's reset path, made on behalf of one set calling package,
 * reports one deleted row and starts BlankActivity.
 */
package ch.android.launcher

import android.app.Application
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiveSecsProviderTest {
    @Test
    fun resetRequestFromKustomOpensTheBlankActivity() {
        val provider = Robolectric.setupContentProvider(FiveSecsProvider::class.java, "com.android.launcher3.fivesecsprovider")
        // The provider sees this package as its caller, and the test asserts the outcome only for
        // this caller.
        shadowOf(provider).setCallingPackage("org.kustom.widget")
        val app = RuntimeEnvironment.getApplication()

        val deleted = app.contentResolver.delete(Uri.parse("content://com.android.launcher3.fivesecsprovider/reset5secs"), null, null)

        assertEquals(1, deleted)
        // nextStartedActivity takes the earliest recorded start, so BlankActivity must be the
        // first activity started during the delete.
        assertEquals(BlankActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
