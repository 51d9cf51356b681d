package deeplink

import android.net.Uri

/** The deeplink the attribution SDK handed over: the uri is set first, received last. */
object DeeplinkState {
    @JvmStatic
    @Volatile
    var uri: Uri? = null

    @JvmStatic
    @Volatile
    var received: Boolean = false
}
