/*
 * When the dialog is dismissed, any pending tab selections of the multi-select preference are
 * dropped and the preference is refreshed, so choices not applied by a click are lost.
 */
package app.ui2

import android.content.DialogInterface
import ch.android.launcher.preferences.MultiSelectTabPreference

class DismissHandler(
    private val preference: MultiSelectTabPreference
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        this.preference.selections.clear()
        this.preference.refresh()
    }
}
