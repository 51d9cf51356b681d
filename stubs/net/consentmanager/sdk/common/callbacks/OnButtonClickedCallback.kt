// Stand-in for the consentmanager.net CMP SDK callback (not served): a consent-layer button was pressed.
package net.consentmanager.sdk.common.callbacks

import net.consentmanager.sdk.common.CmpButtonEvent

interface OnButtonClickedCallback {
    fun onButtonClicked(event: CmpButtonEvent)
}
