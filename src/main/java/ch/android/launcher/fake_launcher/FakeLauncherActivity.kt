package ch.android.launcher.fake_launcher

import android.app.Activity
import android.os.Bundle

/** A second HOME activity, enabled for a moment so that the system asks again which home app to use. */
class FakeLauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
