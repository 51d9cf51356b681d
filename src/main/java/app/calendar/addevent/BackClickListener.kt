package app.calendar.addevent

import android.view.View
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/** The form's back arrow goes through the back dispatcher, so the discard check runs. */
class BackClickListener(private val activity: AddEditCalendarEventActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
