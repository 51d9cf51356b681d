// Stand-in for the consentmanager.net CMP SDK callback (not served): the consent layer failed.
package net.consentmanager.sdk.common.callbacks

import net.consentmanager.sdk.common.CmpError

interface OnErrorCallback {
    fun onErrorOccurred(error: CmpError, message: String)
}
