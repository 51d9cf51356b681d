/*
 * Builds the grid size dialog from two number pickers that start at the preference's preview rows
 * and columns. It writes both picked values back through setSize only when the dialog closes with
 * a positive result.
 */
package app.preferences

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import app.ui2.ClickHandler
import ch.android.launcher.settings.ui.GridSizePreference

/** The dialog of [GridSizePreference]: a rows and a columns picker; OK applies them, Default shows the original size again. */
class GridSizeDialogFragment : PreferenceDialogFragmentCompat() {
    lateinit var rowsPicker: NumberPicker
    lateinit var columnsPicker: NumberPicker

    override fun onCreateDialogView(context: Context): View {
        // The pickers are created here, so they exist only after the dialog view is built, which
        // onDialogClosed relies on.
        val preview = (preference as GridSizePreference).preview
        rowsPicker = picker(context, preview.numRows)
        columnsPicker = picker(context, preview.numColumns)
        return LinearLayout(context).apply {
            addView(rowsPicker)
            addView(columnsPicker)
        }
    }

    private fun picker(context: Context, current: Int) = NumberPicker(context).apply {
        minValue = 3
        maxValue = 9
        value = current
    }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        builder.setNeutralButton(com.android.launcher3.R.string.grid_size_default, ClickHandler(this, 1))
    }

    /**
     * Cancel or dismiss leaves the preference unchanged.
     */
    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) (preference as GridSizePreference).setSize(rowsPicker.value, columnsPicker.value)
    }

    companion object {
        /**
         * The key goes in the arguments under "key", where PreferenceDialogFragmentCompat looks up
         * its preference.
         */
        fun newInstance(key: String) = GridSizeDialogFragment().apply {
            arguments = Bundle().apply { putString("key", key) }
        }
    }
}
