/*
 * Opens the sidebar host's in-app rating prompt only when the signal is true.
 */
package app.calendar.home

class RatingPromptHandler(
    private val fragment: CalendarHomeView,
) : (Boolean?) -> Unit {
    override fun invoke(data: Boolean?) {
        if (data == true) {
            fragment.sidebarHost.openInAppRatingPromptForAllUsers()
        }
    }
}
