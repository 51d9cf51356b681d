/*
 * Drives LauncherChooser.RoleChooser through two of its named setup methods. The chooser method is
 * checked for the home intent it starts, for the listener callback it fires and for leaving
 * FakeLauncherActivity disabled. The consent method is checked for a dialog fragment that the
 * fragment manager restores after the activity is recreated.
 */
package ch.android.launcher

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.dialog.UserConsentDialogFragment
import ch.android.launcher.fake_launcher.FakeLauncherActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class LauncherChooserTest {
    @Test
    fun showChooserMethodOpensTheHomeChooser() {
        val app: Application = RuntimeEnvironment.getApplication()
        var shown = false
        // The listener is set on LauncherChooser itself, so this replaces whatever was set before,
        // and only chooserShown records anything.
        LauncherChooser.chooserListener = object : LauncherChooser.ChooserListener {
            override fun chooserShown() { shown = true }
            override fun userConsentDialogDismissed() {}
            override fun chooserDismissed() {}
        }
        // RoleChooser holds its context weakly, while app is kept alive by the test's own
        // reference.
        LauncherChooser.RoleChooser(WeakReference(app)).runSetupMethod("show_chooser_method")
        val started = Shadows.shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(shown)
        // The fake home component must be left disabled once the chooser is shown, and the check
        // reads the state the package manager records.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, FakeLauncherActivity::class.java)))
    }

    /** The consent method shows its dialog, and the dialog is brought back when the activity is recreated. */
    @Test
    fun userConsentMethodShowsTheConsentDialogThatOutlivesARecreatedActivity() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        LauncherChooser.RoleChooser(WeakReference(controller.get())).runSetupMethod("user_consent_method")
        // DialogFragment.show commits its transaction asynchronously, so the main looper is idled
        // before recreate to make sure there is a fragment to save.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        // After recreate, controller.get() is the new activity, so a fragment found under this tag
        // is one the fragment manager restored.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag("default_launcher_user_consent") is UserConsentDialogFragment)
    }
}
