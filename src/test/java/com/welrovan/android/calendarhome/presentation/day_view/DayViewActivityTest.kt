/*
 * Checks the calendar day view end to end. The test stores a weekly "choir" event and serves one
 * holiday from a local HolidayServer, then opens DayViewActivity on a chosen day. It keeps running
 * the main looper until the next day's nested event list shows both texts. It then checks the
 * month title and the row's title and time, and that tapping the row starts
 * AddEditCalendarEventActivity for that event. The holiday.base_url property points at the server
 * only for the length of the test: the finally block restores it and stops the server.
 */
package com.welrovan.android.calendarhome.presentation.day_view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.injection.AppComponent
import app.calendar.usecase.addCalendarEventCoroutine
import app.datetime.toMillis
import app.dayview.EventViewHolder
import app.events2.EventRepeatType
import app.injection.AdSdkProvider
import calendar.model.DayViewItemDayUIState
import calendar2.CalendarEvent
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import holidayserver.HolidayServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter

@RunWith(RobolectricTestRunner::class)
class DayViewActivityTest {

    /** The day view opened on a day (DayClickListener's SELECTED_DATE) lists the days from there with their events and holidays. */
    @Test
    fun theDayViewShowsTheDaysWithTheirEventsAndHolidays() {
        val app = RuntimeEnvironment.getApplication()
        val first = LocalDate.of(2027, Month.JUNE, 1)
        // The server lists a single holiday, dated the day after the opened day and formatted with
        // the MM/dd/yy pattern shown.
        val server = HolidayServer(listOf("Summer Fair" to first.plusDays(1).format(DateTimeFormatter.ofPattern("MM/dd/yy")))).start()
        // The previous value is saved so the finally block can put it back, or clear the property
        // if it was unset.
        val oldUrl = System.getProperty("holiday.base_url")
        System.setProperty("holiday.base_url", server.baseUrl)
        try {
            // The event starts at 18:00 on the day after the opened day, the same day as the
            // holiday.
            val start = first.plusDays(1).atTime(18, 0)
            // runBlocking waits until the event is stored, so the activity built afterwards can
            // already read it.
            runBlocking(Dispatchers.IO) {
                // The arguments give 18:00 to 20:00, a reminder 30 minutes before the start, and
                // weekly repeats for a hundred years; the id passed is 0, yet the editor is later
                // expected to receive id 1.
                addCalendarEventCoroutine(CalendarEvent(0, "choir", "", start.toLocalTime(), start.toLocalTime().plusHours(2),
                    start.minusMinutes(30), EventRepeatType.Weekly, start, start.plusYears(100)),
                    (AdSdkProvider.getSdkComponent(app) as AppComponent).provideUseCaseDependencies())
            }
            // SELECTED_DATE carries epoch milliseconds for 09:00 on the opened day.
            val intent = Intent(app, DayViewActivity::class.java).putExtra("SELECTED_DATE", first.atTime(9, 0).toMillis())
            val activity = Robolectric.buildActivity(DayViewActivity::class.java, intent).setup().get()
            val list = activity.binding.daysList
            // The loop ends once both texts are seen or after ten seconds of wall time. The
            // assertion below then prints whatever texts were found.
            val deadline = System.currentTimeMillis() + 10_000
            var texts = emptyList<String>()
            // This starts as the outer list only so the variable is non-null; it is replaced once
            // the day's nested list is found.
            var events = list
            while (!texts.containsAll(listOf("choir", "Summer Fair")) && System.currentTimeMillis() < deadline) {
                // Running the queued main-looper work and then sleeping gives background loading
                // time to post its results.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                // This is the adapter position of the day item for the second day of the sixth
                // month, or -1 until the paged data holds it.
                val june2 = activity.adapter!!.snapshot().items.indexOfFirst { it is DayViewItemDayUIState && it.month == 6 && it.dayOfMonth == 2 }
                if (june2 < 0) continue
                list.scrollToPosition(june2)
                // The explicit 1080×1920 layout makes the RecyclerView bind a holder at the
                // scrolled position, so the lookup below can return it.
                list.layout(0, 0, 1080, 1920)
                // The day row holds its own R.id.event_list. If the holder or list isn't there
                // yet, the loop tries again.
                events = list.findViewHolderForAdapterPosition(june2)?.itemView?.findViewById<RecyclerView>(R.id.event_list) ?: continue
                events.layout(0, 0, 1080, 1920)
                // Texts from every event row are collected, including the holiday's.
                texts = (0 until events.childCount).flatMap { allTexts(events.getChildAt(it)) }
            }
            assertTrue(texts.toString(), texts.containsAll(listOf("choir", "Summer Fair")))
            assertEquals("June 2027", activity.binding.monthTitle.text.toString())

            // The way into the editor: a tap on the event row opens the editor on that event and day.
            val row = (0 until events.childCount).map { events.getChildAt(it) }.first { allTexts(it).contains("choir") }
            // The row's title shows the name and its time the time range.
            val holder = events.getChildViewHolder(row) as EventViewHolder
            assertEquals("choir", holder.binding.title.text.toString())
            assertEquals("6:00 PM - 8:00 PM", holder.binding.time.text.toString())
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            row.performClick()
            val editor = shadowOf(activity).nextStartedActivity
            assertEquals(AddEditCalendarEventActivity::class.java.name, editor.component!!.className)
            // The event was created with id 0; here the stored event is expected to arrive as 1.
            assertEquals(1, editor.getIntExtra("event_id", 0))
            assertEquals(start.minusMinutes(30).toMillis(), editor.getLongExtra("event_date", 0)) // the occurrence's reminder time
        } finally {
            if (oldUrl == null) System.clearProperty("holiday.base_url") else System.setProperty("holiday.base_url", oldUrl)
            server.stop()
        }
    }

    /**
     * Collects texts depth-first in child order. A TextView adds its own text, a ViewGroup adds
     * its children's texts, and any other view adds nothing.
     */
    private fun allTexts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
