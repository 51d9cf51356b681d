// Plain stand-in for the consentmanager.net CMP SDK's manager (not served): no consent server is
// reachable, so the consent layer never opens; creating the manager reports a network error to the
// error callback on the main thread, and no consent is ever given.
package net.consentmanager.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import net.consentmanager.sdk.common.CmpError
import net.consentmanager.sdk.common.callbacks.OnButtonClickedCallback
import net.consentmanager.sdk.common.callbacks.OnCloseCallback
import net.consentmanager.sdk.common.callbacks.OnErrorCallback
import net.consentmanager.sdk.common.callbacks.OnNotOpenedCallback
import net.consentmanager.sdk.common.callbacks.OnOpenCallback
import net.consentmanager.sdk.consentlayer.model.CmpConfig

class CmpManager private constructor() {
    fun hasConsent(): Boolean = false

    companion object {
        @JvmStatic
        fun createInstance(
            context: Context,
            config: CmpConfig,
            openListener: OnOpenCallback?,
            closeListener: OnCloseCallback?,
            cmpNotOpenedCallback: OnNotOpenedCallback?,
            errorCallback: OnErrorCallback?,
            onButtonClickedCallback: OnButtonClickedCallback?
        ): CmpManager {
            Handler(Looper.getMainLooper()).post {
                errorCallback?.onErrorOccurred(CmpError.NetworkError, "The consent server ${config.domain} cannot be reached")
            }
            return CmpManager()
        }
    }
}
