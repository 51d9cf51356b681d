/*
 * Opens the delete flow for the event being edited. It shows a plain confirmation sheet when the
 * loaded event's repeat type is EventDetailsStatus, and otherwise a three-choice dialog whose pick
 * goes to DeleteOptionsListener. Both paths log a delete click first, and the repeat path also
 * logs that its popup was shown.
 */
package app.calendar.addevent

import android.view.View
import app.events2.EventRepeatType
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import com.welrovan.android.calendarhome.presentation.addevent.EventDiscardConfirmationBottomSheet
import options.DeleteOption
import options.DeleteOptionsDialog

class DeleteClickListener(private val activity: AddEditCalendarEventActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        activity.permissionRequested = true
        AddEditEventViewModel.trackEvent(activity.viewModel, "minusone_event_details_delete_click")
        // A null originalEvent compares unequal here, so it gets the repeating-event dialog.
        if (activity.viewModel.originalEvent?.repeatType == EventRepeatType.EventDetailsStatus) {
            EventDiscardConfirmationBottomSheet.Factory.show(
                activity,
                activity.getString(R.string.str_delete_event_desc),
                activity.getString(R.string.str_cancel),
                activity.getString(R.string.str_delete_event)
            )
        } else {
            val context = activity.viewModel.context
            // Ids are 1, 2 and 3 in label order, and options[0], this appointment, is preselected.
            val options =
                arrayListOf(
                    DeleteOption(
                        context.getString(R.string.str_this_appointment),
                        1
                    ),
                    DeleteOption(
                        context.getString(R.string.str_this_and_upcoming_appointment),
                        2
                    ),
                    DeleteOption(
                        context.getString(R.string.str_all_appointment),
                        3
                    )
                )
            AddEditEventViewModel.trackEvent(
                activity.viewModel,
                "minusone_event_details_repeat_delete_popup_shown"
            )
            DeleteOptionsDialog.show(
                activity,
                activity.getString(R.string.str_delete_repeating_appointment),
                options,
                options[0],
                DeleteOptionsListener(activity)
            )
        }
    }
}
