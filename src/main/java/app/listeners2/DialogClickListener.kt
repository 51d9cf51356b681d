/*
 * Handles a dialog button click according to kind. Kind 0 forwards to the BlankActivity. Any other
 * kind resets the fragment's SingleDimensionGridSizePreference to its default size and refreshes
 * its summary.
 */
package app.listeners2

import android.content.DialogInterface
import ch.android.launcher.BlankActivity
import ch.android.launcher.settings.ui.SingleDimensionGridSizePreference
import ui.events.SettingsDialogFragment

class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val owner = target as BlankActivity
                owner.onDialogClicked()
            }
            else -> {
                val owner = target as SettingsDialogFragment
                val preference = owner.preference as SingleDimensionGridSizePreference
                val size = preference.defaultSize
                val gridSize = preference.gridSize
                // The summary is set after the size is written, so it reflects the updated grid
                // size object.
                gridSize.numDimension = size
                preference.summary = gridSize.getNumDimension2().toString()
            }
        }
    }
}
