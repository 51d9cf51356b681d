/*
 * When the user accepts, shows the update-appointment repeat option dialog with the first option
 * preselected and EventTypeListener as its callback, then clears the deletion LiveData.
 */
package app.calendar.addevent

import app.events.options.RepeatOptionDialog
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

class UpdateOptionsPromptHandler(
    private val activity: AddEditCalendarEventActivity
) : (Boolean?) -> Unit {
    override fun invoke(accepted: Boolean?) {
        // Both null and false return before anything is shown or reset.
        if (accepted != true) return

        val viewModel = activity.viewModel
        val options = viewModel.buildRepeatOptions()

        // Preselecting options[0] requires buildRepeatOptions to return at least one entry.
        RepeatOptionDialog.show(
            activity,
            activity.getString(R.string.str_update_appointment),
            viewModel.buildRepeatOptions(),
            options[0],
            EventTypeListener(activity)
        )
        // Reset to null only on the accepted path, after the dialog is shown.
        viewModel.isDeletedLiveData.value = null
    }
}
