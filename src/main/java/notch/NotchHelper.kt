package notch

import android.app.Activity
import fennovex.NotchCallback

/** Written from its caller (FennoVexActivity): holds the notch callback and is started with the screen. */
class NotchHelper(val activity: Activity) {
    var callback: NotchCallback? = null

    fun start() {}
}
