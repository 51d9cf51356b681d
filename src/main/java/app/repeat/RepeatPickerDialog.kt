/*
 * Shows the repeat options as a single-choice dialog and reports choices through
 * EventTypeCallback. Each tap reports that row's value at once, OK reports the last checked row's
 * value, and Cancel reports cancellation. show sets the fields before the dialog is created,
 * because onCreateDialog reads them.
 */
package app.repeat

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

data class RepeatOptionItem(val label: String, val value: Int)

/** What the repeat picker reports: the row tapped, OK with that row, or cancel. */
interface EventTypeCallback {
    fun onRepeatTypeSelected(result: Int)
    fun onCustomRepeatConfirmed(result: Int)
    fun onCustomRepeatCancelled()
}

/** The repeat choice of the event form: one row per repeat type, the current one checked. */
class RepeatPickerDialog : DialogFragment() {
    var title = ""
    var items: List<RepeatOptionItem> = emptyList()
    /**
     * This is an index into items, not a repeat value; taps update it so that OK reports the
     * latest choice.
     */
    var checked = 0
    var callback: EventTypeCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setSingleChoiceItems(items.map { it.label }.toTypedArray(), checked) { _, which ->
                checked = which
                callback?.onRepeatTypeSelected(items[which].value)
            }
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.onCustomRepeatConfirmed(items[checked].value) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.onCustomRepeatCancelled() }
            .create()

    companion object {
        fun show(activity: AppCompatActivity, title: String, items: List<RepeatOptionItem>, checked: RepeatOptionItem, callback: EventTypeCallback) {
            val dialog = RepeatPickerDialog()
            dialog.title = title
            dialog.items = items
            // An option whose value is not in items gives -1, which is raised to 0, so the first
            // row is checked; for example, values [0, 1, 7] with checked 7 give index 2.
            dialog.checked = items.indexOfFirst { it.value == checked.value }.coerceAtLeast(0)
            dialog.callback = callback
            dialog.show(activity.supportFragmentManager, "RepeatPickerDialog")
        }
    }
}
