package app.calendar.addevent

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Positive button listener for a date picker that forwards the selection to [callback].
 */
class DatePickerCallback(private val callback: (Any?) -> Unit) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    /**
     * The selection is forwarded untyped and may be null; the callback must cast it.
     */
    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection)
    }
}
