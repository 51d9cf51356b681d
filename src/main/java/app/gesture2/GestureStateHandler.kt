/*
 * Runs a given gesture handler when the launcher enters this internal state, passing it the
 * launcher's gesture controller. init assumes the launcher is the app's own subclass; otherwise
 * the cast throws.
 */
package app.gesture2

import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.Launcher
import com.android.launcher3.states.InternalStateHandler
import gesture.GestureHandler

class GestureStateHandler(val handler: GestureHandler): InternalStateHandler() {
    override fun init(launcher: Launcher, alreadyOnHome: Boolean): Boolean {
        (launcher as LawnchairLauncher).gestureController.let {
            handler.onGestureTrigger(it)
        }

        return true
    }
}
