package ch.android.launcher.fake_launcher

import android.app.Activity
import android.os.Bundle

/**
 * A second HOME activity, disabled in the manifest. LauncherChooser and MiscUtils enable it only
 * while they start HOME, so the system has two homes to offer and opens its chooser; if it is
 * picked, it closes at once.
 */
class FakeLauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
