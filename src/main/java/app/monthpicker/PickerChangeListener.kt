/*
 * Routes a NumberPicker change by kind: DEFAULT_KIND casts the fragment to MonthYearPickerDialog
 * and uses newVal as a month-name index, while any other kind casts it to TimePickerDialogFragment
 * and stores newVal as the hour. A fragment of a type other than the one kind implies fails the
 * cast.
 */
package app.monthpicker

import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.calendar.timepicker.TimePickerDialogFragment

class PickerChangeListener(val fragment: DialogFragment, val kind: Int) :
    NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        when (kind) {
            MonthYearPickerDialog.DEFAULT_KIND -> {
                val dialog = fragment as MonthYearPickerDialog
                dialog.monthName = dialog.monthNames[newVal]
                dialog.updateDisplay()
            }

            else -> {
                val pickerDialog = fragment as TimePickerDialogFragment
                pickerDialog.hour = newVal
                pickerDialog.syncPickerValues()
            }
        }
    }

}
