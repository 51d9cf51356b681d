/*
 * Shows a 12-hour time picker dialog with hour, minute and AM/PM wheels, seeded from a time passed
 * in the fragment arguments. The companion's show writes the time as an ISO local time string, and
 * onViewCreated parses it back, turns the 24-hour hour into 12-hour form and picks the AM/PM
 * index. Value-change listeners write wheel values into the hour, minute and amPmIndex fields,
 * which hold the picker state. The binding is inflated in onCreate, returned as the view in
 * onCreateView, and dropped along with the dismiss listener in onDestroy.
 */
package app.calendar.timepicker

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding2.TimePickerBaseBinding
import app.launcher.ui2.ActionClickListener
import app.launcher.ui2.ViewClickListener
import app.monthpicker.PickerChangeListener
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import java.time.LocalTime
import java.time.format.DateTimeFormatter

class TimePickerDialogFragment : DialogFragment() {
    var dismissListener: DismissListener? = null // notified when the picker is cancelled
    /**
     * Set in onCreate and cleared in onDestroy, so every use checks it for null first.
     */
    var binding: TimePickerBaseBinding? = null
    /**
     * Hour in 12-hour form, 1 to 12, taken from the arguments and read back from the hour wheel in
     * syncPickerValues.
     */
    var hour: Int = 0
    var minute: Int = 0
    var amPmIndex: Int = 1 // Default to PM if not available (value is 0 or 1)
    /**
     * Labels shown on the AM/PM wheel. The wheel's maximum is the label count minus one, so two
     * labels give indices 0 and 1.
     */
    var amPmLabels: Array<String> = arrayOf()
    /**
     * Replaced by the parsed argument in onViewCreated when arguments exist.
     */
    var selectedTime: LocalTime = LocalTime.now()

    /**
     * Re-applies the hour (1 to 12) and minute (0 to 59) ranges and reads back the current picker values.
     */
    fun syncPickerValues() {
        val binding = this.binding
        if (binding != null) {
            val hourPicker = binding.hourPicker
            if (hourPicker != null) {
                hourPicker.setMinValue(1)
                hourPicker.setMaxValue(12)
                hourPicker.invalidate()
            }
        }

        val binding2 = this.binding
        if (binding2 != null) {
            val hourPicker = binding2.hourPicker
            if (hourPicker != null) {
                // This read comes after the range is set. NumberPicker clamps its current value
                // into a new range, so hour always ends up between 1 and 12.
                this.hour = hourPicker.getValue()
            }
        }

        val binding3 = this.binding
        if (binding3 != null) {
            val minutePicker = binding3.minutePicker
            if (minutePicker != null) {
                minutePicker.setMinValue(0)
                minutePicker.setMaxValue(59)
                minutePicker.invalidate()
            }
        }

        val binding4 = this.binding
        if (binding4 != null) {
            val minutePicker = binding4.minutePicker
            if (minutePicker != null) {
                this.minute = minutePicker.getValue()
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, for example by the back key or a touch outside it. The
     * listener is notified before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        val dismissListener = this.dismissListener
        if (dismissListener != null) {
            dismissListener.onDismiss()
        }

        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent before any view exists, so onCreateView can hand back this same
        // root.
        this.binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.dialog_time_picker, null, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = this.binding
        // With no binding the fragment gets no view, and onViewCreated is then not called.
        return if (binding != null) binding.getRoot() else null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the references to the views and to the caller's listener once the fragment is
        // destroyed.
        this.binding = null
        this.dismissListener = null
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                // The values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The
                // transparent ColorDrawable(0) lets the layout's own background show through.
                window.setLayout(-1, -2)
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    /**
     * Sets up the pickers: hours 1 to 12, minutes 0 to 59 and the AM/PM label index.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = this.getArguments()
        if (bundle != null) {
            // Needs the selectedLocalTime key that show puts in. ISO_LOCAL_TIME reads back the
            // seconds and nanoseconds that show wrote.
            this.selectedTime = LocalTime.parse(
                bundle.getString("selectedLocalTime"),
                DateTimeFormatter.ISO_LOCAL_TIME
            )
            val parsedHour = this.selectedTime.getHour()
            // Converts to 12-hour form: 15 gives 3, midnight (0) gives 12, and noon (12) stays 12.
            this.hour = if (parsedHour > 12) parsedHour - 12 else if (parsedHour == 0) 12 else parsedHour
            this.minute = this.selectedTime.getMinute()
            // Hours before noon select index 0 (AM); noon and later select 1 (PM), whatever
            // text the locale uses for the marker.
            this.amPmIndex = if (parsedHour >= 12) 1 else 0
        }

        val binding = this.binding
        if (binding != null) {
            val hourPicker = binding.hourPicker
            if (hourPicker != null) {
                hourPicker.setMinValue(1)
                hourPicker.setMaxValue(12)
                // The value is set after the minimum and maximum, so it falls within 1 to 12.
                hourPicker.setValue(this.hour)
                hourPicker.setWrapSelectorWheel(true)
                val hourActivity = this.getActivity()
                if (hourActivity != null) {
                    hourPicker.setTextColor(ContextCompat.getColor(hourActivity, R.color.add_event_edittext_color))
                    // getDimension returns the size already converted to pixels.
                    hourPicker.setTextSize(hourActivity.getResources().getDimension(R.dimen.sp_42))
                }

                hourPicker.setOnValueChangedListener(PickerChangeListener(this, 1))
            }
        }

        val binding2 = this.binding
        if (binding2 != null) {
            val minutePicker = binding2.minutePicker
            if (minutePicker != null) {
                minutePicker.setMinValue(0)
                minutePicker.setMaxValue(59)
                // The minute passes through unchanged, 0 to 59, because minutes need no 12-hour
                // conversion.
                minutePicker.setValue(this.minute)
                minutePicker.setWrapSelectorWheel(true)
                minutePicker.setFormatter(NumberPickerFormatter())
                val minuteActivity = this.getActivity()
                if (minuteActivity != null) {
                    minutePicker.setTextColor(ContextCompat.getColor(minuteActivity, R.color.add_event_edittext_color))
                    minutePicker.setTextSize(minuteActivity.getResources().getDimension(R.dimen.sp_42))
                }

                // Minute changes update only the minute field. The ranges are not re-applied as
                // they are for AM/PM changes.
                minutePicker.setOnValueChangedListener(MinuteValueListener(this))
            }
        }

        val labelActivity = this.getActivity()
        val resources: Resources? = labelActivity?.getResources()
        val labels: Array<String>? = resources?.getStringArray(R.array.time_mode)

        // Falls back to AM and PM when there is no activity to read the time_mode array from.
        this.amPmLabels = labels ?: arrayOf("AM", "PM")
        val binding3 = this.binding
        if (binding3 != null) {
            val amPmPicker = binding3.amPmPicker
            if (amPmPicker != null) {
                amPmPicker.setMinValue(0)
                // The range follows the label count and is set before setDisplayedValues, which
                // needs at least as many labels as the range holds.
                amPmPicker.setMaxValue(this.amPmLabels.size - 1)
                amPmPicker.setDisplayedValues(this.amPmLabels)
                // The index is 0 or 1 from the arguments, or the default 1 (PM) when no arguments
                // were given.
                amPmPicker.setValue(this.amPmIndex)
                amPmPicker.setWrapSelectorWheel(true)
                val amPmActivity = this.getActivity()
                if (amPmActivity != null) {
                    amPmPicker.setTextColor(ContextCompat.getColor(amPmActivity, R.color.add_event_edittext_color))
                    amPmPicker.setTextSize(amPmActivity.getResources().getDimension(R.dimen.sp_24))
                }

                amPmPicker.setOnValueChangedListener(AmPmValueListener(this))
            }
        }

        val binding4 = this.binding
        if (binding4 != null) {
            val okClickListener = ViewClickListener(this, 9)
            binding4.okText.setOnClickListener(okClickListener)
            val cancelClickListener = ActionClickListener(this, 6)
            binding4.cancelText.setOnClickListener(cancelClickListener)
        }
    }

    companion object TimePickerLauncher {
        fun show(activity: AddEditCalendarEventActivity, selectedTime: LocalTime, listener: DismissListener?) {
            // The time goes through a string argument, so it is kept in the fragment arguments
            // when the fragment is recreated.
            val formattedTime = selectedTime.format(DateTimeFormatter.ISO_LOCAL_TIME)
            val dialog = TimePickerDialogFragment()
            val bundle = Bundle()
            bundle.putString("selectedLocalTime", formattedTime)
            dialog.setArguments(bundle)
            dialog.dismissListener = listener
            // Only one dialog with this tag is shown at a time. A call made while one is already
            // attached builds a new fragment and never shows it.
            if (activity.getSupportFragmentManager().findFragmentByTag("TimePickerDialog") == null) {
                dialog.show(activity.getSupportFragmentManager(), "TimePickerDialog")
            }
        }
    }
}
