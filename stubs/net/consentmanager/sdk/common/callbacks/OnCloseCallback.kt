// Stand-in for the consentmanager.net CMP SDK callback (not served): the consent layer closed.
package net.consentmanager.sdk.common.callbacks

interface OnCloseCallback {
    fun onConsentLayerClosed()
}
