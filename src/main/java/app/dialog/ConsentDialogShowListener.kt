/*
 * Wires the consent dialog's controls once the AlertDialog is on screen. It makes the window
 * background transparent, sends the set-as-default button through DelegatingClickListener with the
 * consent action, and gives the close icon to SwitchClickListener.
 */
package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import app.listeners.SwitchClickListener

class ConsentDialogShowListener(private val dialog: AlertDialog, private val fragment: UserConsentDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The binding is set in UserConsentDialogFragment.onCreateDialog before the dialog can be
        // shown, so the non-null assertions hold here.
        fragment.binding!!.btnSetAsDefault.setOnClickListener(
            DelegatingClickListener(
                fragment,
                DelegatingClickListener.ACTION_ConsentDialogButtonClicked
            )
        )
        fragment.binding!!.ivClose.setOnClickListener(
            SwitchClickListener(
                fragment,
                1
            )
        )
    }
}
