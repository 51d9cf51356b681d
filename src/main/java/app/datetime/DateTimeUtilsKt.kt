/*
 * Extension helpers for converting between epoch milliseconds, java.time dates and formatted
 * strings. Millisecond conversions use the system default zone, and most patterns use the English
 * locale. nextRecurrence computes an event's next occurrence and keeps its time of day. Its
 * monthly and yearly steps move forward until the original day number exists, rather than clamping
 * to the end of a shorter month.
 */
package app.datetime

import android.annotation.SuppressLint
import app.events2.EventRepeatType
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale

fun nextRecurrence(
    current: LocalDateTime?,
    repeatType: EventRepeatType
): LocalDateTime? {
    // A null start gives null, and EventDetailsStatus also gives null.
    if (current == null) return null
    val time = current.toLocalTime()
    val nextDate: LocalDateTime? = when (repeatType) {
        EventRepeatType.EventDetailsStatus -> null
        EventRepeatType.Daily -> current.plusDays(1)
        EventRepeatType.Weekly -> current.plusWeeks(1)
        EventRepeatType.Monthly -> {
            val targetDay = current.dayOfMonth
            // Starting from the first of the next month keeps plusMonths from clamping. For
            // example, Jan 31 becomes Feb 1; Feb has no 31st, so the loop moves to Mar 1 and the
            // result is Mar 31 at the same time.
            var month = current.plusMonths(1).withDayOfMonth(1).toLocalDate()

            // skip months that are too short for the original day
            while (!month.toYearMonth().isValidDay(targetDay)) {
                month = month.plusMonths(1).withDayOfMonth(1)
            }

            val validDate = month.withDayOfMonth(targetDay)
            LocalDateTime.of(validDate, time)
        }

        EventRepeatType.Yearly -> {
            val targetDay = current.dayOfMonth
            // Starts from the first of the same month one year later. For example, Feb 29 2024
            // becomes Feb 1 2025; 2025 to 2027 have no 29th, so the result lands on Feb 29 2028.
            var year = current.withDayOfMonth(1).plusYears(1).toLocalDate()

            // skip years in which the month is too short for the original day
            while (!year.toYearMonth().isValidDay(targetDay)) {
                year = year.plusYears(1).withDayOfMonth(1)
            }

            val validDate = year.withDayOfMonth(targetDay)
            LocalDateTime.of(validDate, time)
        }

    }
    return nextDate
}

/**
 * Inclusive at both ends, so a value equal to start or end counts as between.
 */
fun LocalDateTime.isBetween(start: LocalDateTime, end: LocalDateTime): Boolean = !isBefore(start) && !isAfter(end)

fun LocalDate.toYearMonth(): YearMonth = YearMonth.from(this)

fun LocalDate.atTimeOf(hour: Int, minute: Int) = atTime(LocalTime.of(hour, minute))

fun String.parseDate(pattern: String): LocalDate = LocalDate.parse(this, DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH))

/**
 * Goes through a Calendar but yields the same instant in the system default zone as
 * toLocalDateTime.
 */
fun Long.toCalendarLocalDateTime(): LocalDateTime {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return LocalDateTime.ofInstant(calendar.toInstant(), ZoneId.systemDefault())
}

fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(this),
    ZoneId.systemDefault()
)

fun LocalDate.atNoon(): LocalDateTime = this.atTimeOf(12, 0)

fun LocalDate.formatDate(pattern: String): String = DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH).format(this).orEmpty()

@SuppressLint("SimpleDateFormat")
fun Long.dateFormatLogs(): String =
    SimpleDateFormat("MM/dd/yy", Locale.ENGLISH).format(
        Calendar.getInstance().apply { timeInMillis = this@dateFormatLogs }.time
    )

fun LocalDateTime.endOfDay(): LocalDateTime {
    // Keeps the receiver's seconds and nanoseconds, so the result is 23:59 plus whatever seconds
    // the value already had.
    return this.withHour(23).withMinute(59)
}

fun YearMonth.formatMonthYear(): String = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH).format(this).orEmpty()

fun LocalDateTime.toMillis(): Long {
    return this.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}

/**
 * No Locale is passed here or in formatTimeWithPattern, so text such as the "a" marker follows the
 * device's default locale.
 */
fun LocalTime.formatTime(pattern: String): String = this.format(DateTimeFormatter.ofPattern(pattern))

fun LocalTime.formatTimeWithPattern(pattern: String): String = this.format(DateTimeFormatter.ofPattern(pattern))

/** An epoch-millisecond date as the event form shows it, e.g. "Tue, 15 Dec 2026". */
fun Long.formatDateShort(): String = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy", Locale.ENGLISH).format(toLocalDateTime())
