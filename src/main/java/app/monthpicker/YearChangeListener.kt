/*
 * Copies the year wheel's new value into the dialog's year and refreshes its label and arrow.
 */
package app.monthpicker

import android.widget.NumberPicker

class YearChangeListener(val dialog: MonthYearPickerDialog) : NumberPicker.OnValueChangeListener {

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        dialog.year = newVal
        dialog.updateDisplay()
    }
}
