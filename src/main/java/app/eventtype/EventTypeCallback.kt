package app.eventtype

/** What the update-scope dialog reports: the row picked (0 this, 1 this and upcoming, 2 all), or dismissal. */
interface EventTypeCallback {
    fun onTabChanged(tabIndex: Int)
    fun onEventTypeSelected(typeIndex: Int)
    fun onDismissed()
}
