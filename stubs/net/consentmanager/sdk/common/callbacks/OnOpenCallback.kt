// Stand-in for the consentmanager.net CMP SDK callback (not served): the consent layer opened.
package net.consentmanager.sdk.common.callbacks

interface OnOpenCallback {
    fun onConsentLayerOpened()
}
