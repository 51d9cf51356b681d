package options

import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment

/** A dialog offering two times (the first option 15 minutes, otherwise 30) and a got-it button. */
class DialogFragmentHolder : DialogFragment() {
    var binding: OptionsBinding? = null
    var listener: TimeSelectedListener? = null

    class OptionsBinding(val option1: CompoundButton?)

    interface TimeSelectedListener {
        fun onTimeSelected(timeInMinutes: Int)
    }

    companion object {
        /** The click action of its got-it button. */
        const val count = 5
    }
}
