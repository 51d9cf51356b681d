/*
 * Shows a dialog with two wheel pickers, one for the month names from a string array and one for
 * the year, and keeps a label and an up or down arrow in step with the choice. Launcher.show
 * passes the starting YearMonth as a string argument, and onViewCreated reads it, seeds the
 * pickers and the shared monthName and year fields, and wires the listeners. PickerChangeListener
 * and YearChangeListener write into those fields and call updateDisplay, which rebuilds date from
 * them and compares it with today.
 */
package app.monthpicker

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import app.databinding2.TimePickerBinding
import app.datetime.toYearMonth
import app.datetime.parseDate
import app.launcher.ui2.ViewClickListener
import com.android.launcher3.R
import java.time.LocalDate
import java.time.YearMonth

class MonthYearPickerDialog : DialogFragment() {

    /**
     * Inflated once in onCreate and returned from onCreateView; it is null before onCreate and
     * after onDestroy, so every use goes through a safe call.
     */
    var binding: TimePickerBinding? = null
    /**
     * monthName and year hold the current selection; their empty and -1 starting values are
     * replaced in onViewCreated before updateDisplay first runs.
     */
    var monthName = ""
    var year = -1
    var date = LocalDate.now()
    var yearMonth: YearMonth = date.toYearMonth()
    var monthNames = arrayOf<String>()

    @SuppressLint("SetTextI18n")
    fun updateDisplay() {
        // Day 10 is fixed so the string is a full date for the MMMM-yyyy-d pattern; monthName
        // March gives March-<year>-10.
        val dateString = "$monthName-$year-10"
        binding?.label?.text = "$monthName $year"
        date = dateString.parseDate("MMMM-yyyy-d")
        val today = LocalDate.now()
        val compare = date.compareTo(today)
        // A date before today shows the down arrow and a later one the up arrow; when date equals
        // today, the icon is left unchanged.
        when {
            compare < 0 -> {
                binding?.icon?.setImageResource(R.drawable.ic_down_black)
            }

            compare > 0 -> {
                println("The given date is after the current date.")
                binding?.icon?.setImageResource(R.drawable.ic_up_black)
            }
        }
    }

    /**
     * Posts an empty bundle under the key MonthYearPickerDialog, so a listener registered for that
     * key learns of the cancel, then dismisses.
     */
    override fun onCancel(dialog: DialogInterface) {
        val bundle = Bundle()
        setFragmentResult("MonthYearPickerDialog", bundle)
        dismiss()
        super.onCancel(dialog)
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.dialog_month_year_picker, null, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }


    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        monthNames = activity?.resources?.getStringArray(R.array.month_values) ?: arrayOf()
        arguments?.apply {
            // Launcher.show stores YearMonth.toString(), which YearMonth.parse reads back; without
            // arguments, yearMonth keeps the current month.
            yearMonth = YearMonth.parse(getString("yearMonth"))
            // Months run 1 to 12 and the array is 0-based, so March (3) selects index 2; the array
            // needs an entry for each month.
            monthName = monthNames[yearMonth.month.value - 1]
            year = yearMonth.year
        }
        binding?.startPicker?.apply {
            minValue = 0
            maxValue = monthNames.size - 1
            displayedValues = monthNames
            value = yearMonth.month.value - 1
            wrapSelectorWheel = true
            wrapSelectorWheel = true
            activity?.apply {
                val textColor = ContextCompat.getColor(
                    this,
                    R.color.c_number_picker_text_color
                )
                setTextColor(textColor)
                setTextSize(resources.getDimension(R.dimen.sp_26))
            }
            // DEFAULT_KIND makes the shared listener treat newVal as an index into monthNames for
            // this dialog.
            setOnValueChangedListener(PickerChangeListener(this@MonthYearPickerDialog, DEFAULT_KIND))

        }
        val minYear = YearMonth.now().minusYears(200).year
        val maxYear = YearMonth.now().plusYears(200).year
        binding?.endPicker?.apply {
            minValue = minYear
            maxValue = maxYear
            value = yearMonth.year
            wrapSelectorWheel = true
            activity?.apply {
                val textColor = ContextCompat.getColor(
                    this,
                    R.color.c_number_picker_text_color
                )
                setTextColor(textColor)
                setTextSize(resources.getDimension(R.dimen.sp_26))
            }
            setOnValueChangedListener(YearChangeListener(this@MonthYearPickerDialog))

        }
        updateDisplay()
        binding?.card?.setOnClickListener(ViewClickListener(this, 8))
    }


    object Launcher {
        fun show(activity: AppCompatActivity, month: YearMonth) {
            val tag = "MonthYearPickerDialog"
            val datePicker = MonthYearPickerDialog()
            val args = Bundle()
            args.putString("yearMonth", month.toString())
            datePicker.arguments = args
            // Shows nothing when a fragment with this tag is already attached, so repeated calls
            // do not stack dialogs; the instance built above is then dropped.
            if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
                datePicker.show(activity.supportFragmentManager, "MonthYearPickerDialog")
            }
        }
    }

    companion object {
        const val DEFAULT_KIND = 0

        fun show(activity: AppCompatActivity, month: YearMonth) = Launcher.show(activity, month)
    }

}
