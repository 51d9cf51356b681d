/*
 * List preference dialog whose AlertDialog gets DialogStyler's accent styling in onStart, once it
 * exists; a null dialog is skipped.
 */
package app.prefs2

import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreferenceDialogFragmentCompat
import app.listeners2.DialogStyler

open class TintedListDialog @JvmOverloads constructor() :
        ListPreferenceDialogFragmentCompat() {
    override fun onStart() {
        super.onStart()
        val dialog = dialog as AlertDialog?
        if (dialog != null) {
            DialogStyler.applyAccent(dialog)
        }
    }
}
