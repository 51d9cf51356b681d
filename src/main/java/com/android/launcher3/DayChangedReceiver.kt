package com.android.launcher3

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class DayChangedReceiver : BroadcastReceiver() {
    /**
     * Starts at construction time, so the first qualifying broadcast fires only if the day has
     * moved since then.
     */
    private var date = Date()
    private val dateFormat by lazy {
        // Compares calendar days in the default time zone. For example, 23:59 and 00:01 the next
        // day format differently.
        SimpleDateFormat("yyMMdd", Locale.getDefault())
    }

    private fun isSameDay(currentDate: Date): Boolean {
        return dateFormat.format(currentDate) == dateFormat.format(date)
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
