package attribution

import app.listeners2.NetworkStateReceiver

/** Holds the receiver that the attribution callbacks report the install referrer through. */
object AdjustHelper {
    @JvmStatic
    var referrerHandler: NetworkStateReceiver? = null
}
