/*
 * Copies each new minute wheel value into the dialog's minute field and does nothing else.
 */
package app.calendar.timepicker

import android.widget.NumberPicker

class MinuteValueListener(val owner: TimePickerDialogFragment) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        owner.minute = newVal
    }
}
