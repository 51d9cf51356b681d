// Stand-in for the consentmanager.net CMP SDK callback (not served): the consent layer was not needed.
package net.consentmanager.sdk.common.callbacks

interface OnNotOpenedCallback {
    fun onConsentLayerNotOpened()
}
