package app.calendar.timepicker

import android.widget.NumberPicker
import java.util.Locale

/** Shows the minute wheel with two digits (05, not 5). */
class NumberPickerFormatter : NumberPicker.Formatter {
    override fun format(value: Int): String = String.format(Locale.ROOT, "%02d", value)
}
