package app.ui

import android.app.Activity
import consent.ConsentManager
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import remoteconfig.RemoteConfigStore

/**
 * The fallback when the consent layer fails: the consent dialog is dismissed and the consent form
 * from remote config opens in a custom tab.
 */
class CallbackAdapter(val activity: Activity) : OnErrorCallback {
    override fun onErrorOccurred(error: CmpError, message: String) {
        ConsentManager.dismissDialog()
        ConsentManager.dialogHelper?.launchUrl(RemoteConfigStore.getString("ccpa_form_url"))
    }
}
