/*
 * Stores the chosen AM/PM index in the dialog, then has the dialog re-read its hour and minute
 * pickers.
 */
package app.calendar.timepicker

import android.widget.NumberPicker

class AmPmValueListener(val owner: TimePickerDialogFragment) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        owner.amPmIndex = newVal
        owner.syncPickerValues()
    }
}
