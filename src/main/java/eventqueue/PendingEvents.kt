package eventqueue

import com.welrovan.android.model.CustomAnalyticsEvent

/** Analytics events held until analytics is ready. */
object PendingEvents {
    val events = ArrayList<CustomAnalyticsEvent>()
}
