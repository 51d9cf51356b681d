package com.android.launcher3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

abstract class DayChangedReceiver : BroadcastReceiver() {
    /**
     * Starts at construction time, so the first qualifying broadcast fires only if the day has
     * moved since then.
     */
    private var date = Date()
    /** The zone date was seen in, so a zone change compares the day shown then with today here. */
    private var zone: TimeZone = TimeZone.getDefault()
    private val dateFormat by lazy {
        // Compares calendar days: date in the zone it was seen in, now in the current default zone.
        // For example, 23:59 and 00:01 the next day format differently.
        SimpleDateFormat("yyMMdd", Locale.getDefault())
    }

    private fun isSameDay(currentDate: Date): Boolean {
        dateFormat.timeZone = zone
        val lastDay = dateFormat.format(date)
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(currentDate) == lastDay
    }

    abstract fun onDayChanged()

    override fun onReceive(context: Context, intent: Intent) {
        val startTime = System.currentTimeMillis()
        with(intent.action) {
            val currentDate = Date()
            // A time or zone change within the same day passes the action check but is filtered
            // out by the day comparison.
            if (
                    (this == Intent.ACTION_DATE_CHANGED
                            || this == Intent.ACTION_TIME_CHANGED
                            || this == Intent.ACTION_TIMEZONE_CHANGED)

                    && !isSameDay(currentDate)
            ) {
                // Updated before the callback, so repeated broadcasts on the same day do not fire
                // it again.
                date = currentDate
                zone = TimeZone.getDefault()
                onDayChanged()
            }
        }
        Logger.log(
                TAG,
                "Time taken by DayChangedReceiver ${System.currentTimeMillis() - startTime}"
        )
    }

    companion object {
        @JvmStatic
        fun getIntentFilter() = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
        }

        private const val TAG = "##DayChangedReceiver##"
    }
}
