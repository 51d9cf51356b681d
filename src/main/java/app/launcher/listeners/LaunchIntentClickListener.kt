/*
 * Starts the stored intent through the launcher each time the view is clicked.
 */
package app.launcher.listeners

import android.content.Intent
import android.view.View
import com.android.launcher3.Launcher

class LaunchIntentClickListener(val launcher: Launcher, val intent: Intent) : View.OnClickListener {
    override fun onClick(view: View?) {
        launcher.startActivity(intent)
    }
}
