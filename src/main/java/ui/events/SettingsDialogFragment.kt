/*
 * Shows a NumberPicker from 3 to 9 inside an AlertDialog for the grid-size preference whose key
 * came in through newInstance. It finds that preference on the preference page that fills
 * android.R.id.content in the parent fragment manager. OK writes the picked number into the
 * preference's grid size and summary. The neutral button goes to DialogClickListener case 1.
 */
package ui.events

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.listeners2.DialogClickListener
import ch.android.launcher.settings.ui.SingleDimensionGridSizePreference
import com.android.launcher3.R

/** The dialog of a one-dimension grid size: OK keeps the number picked, Default goes back to the default size. */
class SettingsDialogFragment : DialogFragment() {
    /**
     * Set in onCreateDialog and read again by the OK handler.
     */
    lateinit var picker: NumberPicker

    /** The setting of the settings page shown, by the key this dialog was opened for. */
    val preference: Preference
        get() = (parentFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat)
            .findPreference(requireArguments().getString("key")!!)!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the key names any other preference type. The getter throws too when
        // the page, the key argument or the preference is missing.
        val pref = preference as SingleDimensionGridSizePreference
        picker = NumberPicker(requireContext()).apply {
            minValue = 3
            maxValue = 9
            // A stored count of 0 or less counts as unset: 0 starts the picker at defaultSize,
            // while 5 starts it at 5.
            value = pref.gridSize.getNumDimension2().takeIf { it > 0 } ?: pref.defaultSize
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(pref.title)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                pref.gridSize.numDimension = picker.value
                // The summary is set by hand so the page shows the new number.
                pref.summary = picker.value.toString()
            }
            .setNeutralButton(R.string.grid_size_default, DialogClickListener(this, 1))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /**
         * The key travels in the arguments so it survives the fragment being recreated.
         */
        fun newInstance(key: String) = SettingsDialogFragment().apply { arguments = bundleOf("key" to key) }
    }
}
