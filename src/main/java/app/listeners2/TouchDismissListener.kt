/*
 * On a touch outside the view, removes that view through the LauncherChooser and clears its
 * overlay-showing flag. Returning false means the event is never consumed.
 */
package app.listeners2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import ch.android.launcher.LauncherChooser

@SuppressLint("ClickableViewAccessibility")
class TouchDismissListener(
    val owner: LauncherChooser,
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            owner.removeViewSafely(v)
            owner.overlayShowing.set(false)
        }
        return false
    }
}
