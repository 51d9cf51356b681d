/*
 * Posted by OverscrollHandler, it fetches the launcher's overlay view when it runs and passes it,
 * with the controller, to the wrapped handler's onGestureTrigger.
 */
package app.overscroll

import ch.android.launcher.LawnchairLauncher
import gestures.GestureController

class GestureRunnable(
    val launcher: LawnchairLauncher,
    val overscrollHandler: OverscrollHandler,
    val controller: GestureController,
) : Runnable {
    override fun run() {
        val swipeUpView = launcher.overlayView()
        overscrollHandler.handler.onGestureTrigger(controller, swipeUpView)
    }
}
