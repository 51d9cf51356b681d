package app.events2

/**
 * How an event repeats; value is the number stored in the events table's repeatType column.
 */
sealed class EventRepeatType(val value: Int) {
    object EventDetailsStatus : EventRepeatType(0)
    object Daily : EventRepeatType(1)
    object Weekly : EventRepeatType(2)
    object Monthly : EventRepeatType(3)
    object Yearly : EventRepeatType(4)

    companion object {
        fun fromValue(value: Int): EventRepeatType = when (value) {
            1 -> Daily
            2 -> Weekly
            3 -> Monthly
            4 -> Yearly
            else -> EventDetailsStatus
        }

        /** The repeat option as the form shows it. */
        fun formatEventType(context: android.content.Context, type: EventRepeatType): String = context.getString(
            when (type) {
                Daily -> com.android.launcher3.R.string.str_daily
                Weekly -> com.android.launcher3.R.string.str_weekly
                Monthly -> com.android.launcher3.R.string.str_monthly
                Yearly -> com.android.launcher3.R.string.str_yearly
                EventDetailsStatus -> com.android.launcher3.R.string.str_dose_not_repeat
            }
        )
    }
}
