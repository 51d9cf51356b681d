package ch.android.launcher

import android.app.Activity
import android.os.Bundle

/** Started by FiveSecsProvider on a "reset5secs" request: an activity start that closes at once. */
class BlankActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    fun onDialogClicked() {
        finish()
    }
}
