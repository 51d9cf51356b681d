/*
 * Opens the calendar sidebar page in the launcher with a real database event today and a holiday
 * tomorrow served locally. It waits until the event, the holiday and today's dot have all shown.
 * It then checks the page texts and the month title, and that today's cell has one dot. Clicks on
 * that cell, on add-event and on the month arrows must start the right activities and change the
 * month. The previous value of the holiday.base_url system property is saved and restored in
 * finally.
 */
package app.calendar.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.calendar.data.CalendarRepository
import android.widget.TextView
import app.datetime.formatMonthYear
import app.events2.EventRepeatType
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import calendar2.CalendarEvent
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.R
import com.welrovan.android.calendarhome.customwidget.calendarview.DotsIndicatorView
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import holidayserver.HolidayServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import start.Home
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class CalendarHomeViewTest {

    /** Runs the main looper, laying the page out as the window would, until [done] or 10 s. */
    private fun idleUntil(page: View, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1000, 3000)
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theSidebarPageShowsTheMonthWithADotOnTheEventDayTodaysEventOpensDayAndFormAndPagesMonths() {
        val app = RuntimeEnvironment.getApplication() as Application
        // The holiday falls on tomorrow, so it is a separate entry from today's event.
        val tomorrow = LocalDate.now().plusDays(1)
        val server = HolidayServer(listOf("Founders Day" to tomorrow.format(DateTimeFormatter.ofPattern("MM/dd/yy")))).start()
        // setProperty returns the previous value, which finally puts back, or clears when it was
        // unset.
        val baseUrl = System.setProperty("holiday.base_url", server.baseUrl)
        try {
            val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
            val repository = CalendarRepository(CalendarEventLocalDataSourceImpl(db.getEventDao()), HolidayRemoteDataSource(
                retrofit2.Retrofit.Builder().baseUrl(server.baseUrl).build().create(HolidayApi::class.java)))
            // One event from 10:00 to 11:00 today, with its reminder at the start time.
            val at = LocalDate.now().atTime(10, 0)
            runBlocking(Dispatchers.IO) {
                repository.addEvent(CalendarEvent(0, "Dentist", "", LocalTime.of(10, 0), LocalTime.of(11, 0), at,
                    EventRepeatType.EventDetailsStatus, at, at.plusYears(2000)))
            }

            val link = Intent(Intent.ACTION_VIEW, Uri.parse("calendarhome://minusone")).putExtra("show_sidebar_direct", true)
            Home.onboarded(RuntimeEnvironment.getApplication())
            val controller = Robolectric.buildActivity(LawnchairLauncher::class.java).setup().newIntent(link)
            val page = controller.get().sidebar as CalendarHomeView
            val binding = page.binding!!
            // Finds the first visible date cell whose text is today's day of the month and returns
            // the dots indicator in that cell's parent, or null if no such cell is shown.
            fun todayDots() = Home.visible(binding.calendarView).firstOrNull {
                it.id == R.id.tvCalendarDate && (it as TextView).text == LocalDate.now().dayOfMonth.toString()
            }?.let { (it.parent as View).findViewById<DotsIndicatorView>(R.id.dotsIndicator) }
            // the events and the holidays load apart: both are in before the grid is read
            idleUntil(page.getView()) { Home.visibleTexts(page.getView()).containsAll(listOf("Dentist", "Founders Day")) && todayDots()?.visibility == View.VISIBLE }

            assertTrue(controller.get().isSidebarVisible)
            val texts = Home.visibleTexts(page.getView())
            // The list shows the time range in 12-hour form, and tomorrow's holiday is listed too.
            assertTrue(texts.containsAll(listOf("Today", "Dentist", "10:00 AM - 11:00 AM", "Founders Day")))
            assertEquals(YearMonth.now().formatMonthYear(), binding.monthText.text.toString())
            val todayDots = todayDots()!!
            assertEquals(View.VISIBLE, todayDots.visibility)
            // One event today gives exactly one dot.
            assertEquals(1, todayDots.dotCount)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            (todayDots.parent.parent as View).performClick()
            assertEquals(DayViewActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
            binding.addEventAnimation.performClick()
            assertEquals(AddEditCalendarEventActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)

            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            // Paging forward updates the month title asynchronously, so the test waits for it;
            // going back is then checked after a single idle.
            binding.nextButton.performClick()
            val next = YearMonth.now().plusMonths(1).formatMonthYear()
            idleUntil(page.getView()) { binding.monthText.text.toString() == next }
            assertEquals(next, binding.monthText.text.toString())
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            binding.previousButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(YearMonth.now().formatMonthYear(), binding.monthText.text.toString())
        } finally {
            // Server cleanup and property restore run even when an assertion fails.
            server.stop()
            if (baseUrl == null) System.clearProperty("holiday.base_url") else System.setProperty("holiday.base_url", baseUrl)
        }
    }
}
