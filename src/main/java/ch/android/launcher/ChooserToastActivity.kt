package ch.android.launcher

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import app.launcher.chooser.ChooserView

/**
 * Carries the default-home hint above the system chooser from API 30, where a toast can no longer
 * show a custom view (LauncherChooser.showToast). A tap closes it.
 */
class ChooserToastActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hint = ChooserView.getProvider().getView(this)
        (hint.parent as? ViewGroup)?.removeView(hint)
        setContentView(hint)
        hint.setOnClickListener { finish() }
    }
}
