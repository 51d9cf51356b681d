package app.network2

import android.app.Activity
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback

/**
 * Told when the consent layer did not need to open (consent is already stored): the activity goes
 * on as it is.
 */
class CallbackAdapter(val activity: Activity) : OnNotOpenedCallback {
    override fun onConsentLayerNotOpened() {
    }
}
