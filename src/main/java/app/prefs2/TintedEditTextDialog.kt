/*
 * Edit-text preference dialog tinted with the accent color from ColorPickerData. When the view is
 * bound, that color becomes the edit field's highlight and background tint. Once the dialog starts
 * and its AlertDialog exists, DialogStyler.applyAccent styles the dialog itself.
 */
package app.prefs2

import android.content.res.ColorStateList
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.EditTextPreferenceDialogFragmentCompat
import app.listeners2.DialogStyler
import ch.android.launcher.colors.ColorPickerData

class TintedEditTextDialog : EditTextPreferenceDialogFragmentCompat() {

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        context?.let {
            val colorAccent: Int = ColorPickerData.getInstance(it).getAccentColor()
            val tintList = ColorStateList.valueOf(colorAccent)
            val editText = view.findViewById<EditText>(android.R.id.edit)

            // Tinting is skipped when the layout has no view with android.R.id.edit.
            editText?.apply {
                highlightColor = colorAccent
                backgroundTintList = tintList
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog?
        dialog?.let {
            DialogStyler.applyAccent(it)
        }
    }

}
