package app.events.options

/** What the delete-scope dialog reports: the option confirmed, the option tapped, or cancel. */
interface EventTypeCallback {
    fun onDeleteScopeChosen(option: Int)
    fun onDeleteOptionSelected(option: Int)
    fun onDeleteCancelled()
}
