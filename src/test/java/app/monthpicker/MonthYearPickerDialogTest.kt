/*
 * Launches DayViewActivity, opens MonthYearPickerDialog from the month title, and turns its
 * pickers to March of next year. The picked date must then reach the view model.
 * NumberPicker.setValue does not notify listeners, so each change is followed by a direct call to
 * the matching listener, which updates the label.
 */
package app.monthpicker

import android.content.Intent
import android.os.Looper
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MonthYearPickerDialogTest {

    /** The day view's month title opens the picker; the month and year turned to are read back as the selected day. */
    @Test
    fun theMonthPickedIsReadBackByTheDayView() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(DayViewActivity::class.java, Intent(app, DayViewActivity::class.java)).setup().get()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // past the click debounce
        activity.binding.monthPicker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("MonthYearPickerDialog") as MonthYearPickerDialog
        val binding = dialog.binding!!
        // The year is computed from today, so the picked year is always the one after the current
        // year.
        val nextYear = LocalDate.now().year + 1
        binding.startPicker.value = 2
        // The month picker is zero based: value 2 is March, which the label shows.
        PickerChangeListener(dialog, MonthYearPickerDialog.DEFAULT_KIND).onValueChange(binding.startPicker, 0, 2)
        binding.endPicker.value = nextYear
        YearChangeListener(dialog).onValueChange(binding.endPicker, 0, nextYear)
        assertEquals("March $nextYear", binding.label.text.toString())

        binding.card.performClick() // OK: ViewClickListener type 8 posts the result
        shadowOf(Looper.getMainLooper()).idle()
        // The view model's selected date is the first day of the picked month and year.
        assertEquals(LocalDate.of(nextYear, 3, 1), activity.viewModel.selectedDateFlow.value)
    }
}
