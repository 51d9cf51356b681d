/*
 * Checks that the launcher returned by PermissionRequester.requestPermissions runs the first
 * callback when the permission requested is already granted. The activity is only created, not
 * started, when requestPermissions is called, because AndroidX requires registerForActivityResult
 * before STARTED. The permission is granted on the shadow application, so the request completes
 * without a dialog.
 */
package app.launcher.ui

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionRequesterTest {
    @Test
    fun grantedPermissionsRunTheSuccessAction() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before create, because an AppCompatActivity fails to create without an
        // AppCompat theme.
        controller.get().setTheme(R.style.LauncherTheme)
        val activity = controller.create().get()
        var granted = false
        val launcher = PermissionRequester.requestPermissions(activity, { granted = true }, {}, {})
        controller.start().resume()
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR)

        launcher.launch(arrayOf(Manifest.permission.READ_CALENDAR))
        // The result callback is posted, so the main looper must idle before the flag is checked.
        ShadowLooper.idleMainLooper()

        assertTrue(granted)
    }
}
