/*
 * Single-choice dialog built from fields that show fills before displaying it. The rows are the
 * options' labels. Each tap updates checked and forwards the row index, OK sends the checked
 * option's id, and cancel sends a dismissal.
 */
package app.events.options

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.eventtype.EventTypeCallback
import options.DeleteOption

/** Asks which occurrences of a repeating event an edit applies to; OK reports the checked row's id. */
class RepeatOptionDialog : DialogFragment() {
    var title = ""
    var options: List<DeleteOption> = emptyList()
    /**
     * An index into options, not an id. OK reads options[checked], so options must not be empty by
     * then.
     */
    var checked = 0
    var callback: EventTypeCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(options.map { it.label }.toTypedArray(), checked) { _, which ->
                checked = which
                // Each tap stores its index, so OK reports the row tapped last.
                callback?.onTabChanged(which)
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onEventTypeSelected(options[checked].id) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.onDismissed() }
            .create()

    companion object {
        fun show(activity: AppCompatActivity, title: String, options: List<DeleteOption>, checked: DeleteOption, callback: EventTypeCallback) {
            val dialog = RepeatOptionDialog()
            dialog.title = title
            dialog.options = options
            // An option not in the list makes indexOf return -1, which is raised to 0, so the
            // first row starts checked. Passing the second option gives 1.
            dialog.checked = options.indexOf(checked).coerceAtLeast(0)
            dialog.callback = callback
            dialog.show(activity.supportFragmentManager, "RepeatOptionDialog")
        }
    }
}
