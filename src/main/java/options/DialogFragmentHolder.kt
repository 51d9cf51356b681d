package options

import android.app.Dialog
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.android.launcher3.R

/** A dialog offering two times (the first option 15 minutes, otherwise 30) and a got-it button. */
class DialogFragmentHolder : DialogFragment() {
    var binding: OptionsBinding? = null
    var listener: TimeSelectedListener? = null

    class OptionsBinding(val option1: CompoundButton?)

    /** The event form's reminder choice: 15 or 30 minutes before, the argument selectedMinutes checked. */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val minutes = intArrayOf(15, 30)
        val checked = if (arguments?.getInt("selectedMinutes", 15) == 30) 1 else 0
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.str_event_remind_me)
            .setSingleChoiceItems(minutes.map { getString(R.string.str_selected_minutes, it) }.toTypedArray(), checked) { dialog, which ->
                listener?.onTimeSelected(minutes[which])
                dialog.dismiss()
            }
            .create()
    }

    interface TimeSelectedListener {
        fun onTimeSelected(timeInMinutes: Int)
    }

    companion object {
        /** The click action of its got-it button. */
        const val count = 5
    }
}
