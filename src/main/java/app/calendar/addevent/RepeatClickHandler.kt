/*
 * Opens the repeat picker for the event form and routes its result to RepeatPickerCallback. That
 * callback writes the choice back into the same view model this handler reads repeatOption from.
 */
package app.calendar.addevent

import android.view.View
import app.events2.EventRepeatType
import app.repeat.RepeatOptionItem
import app.repeat.RepeatPickerDialog
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/**
 * Handles a click on the repeat view: builds the localized repeat options, opens RepeatPickerDialog
 * and tracks the click.
 */
class RepeatClickHandler(
    private val activity: AddEditCalendarEventActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        val viewModel = activity.viewModel
        // Each number is the value RepeatPickerCallback passes to EventRepeatType.fromValue. The
        // list, the when below and the callback must therefore keep the same numbering, 0 through
        // 4.
        val localizedOptions = arrayListOf(
            RepeatOptionItem(viewModel.context.getString(R.string.str_dose_not_repeat), 0),
            RepeatOptionItem(viewModel.context.getString(R.string.str_daily), 1),
            RepeatOptionItem(viewModel.context.getString(R.string.str_weekly), 2),
            RepeatOptionItem(viewModel.context.getString(R.string.str_monthly), 3),
            RepeatOptionItem(viewModel.context.getString(R.string.str_yearly), 4)
        )
        val title = activity.getString(R.string.str_repeat)
        // The when covers all five repeat types and needs no else branch. The preselected option
        // is a new object built from the same string and number as its list entry; for example,
        // Weekly gives the weekly label with 2.
        val optionToCheck = when (viewModel.repeatOption) {
            EventRepeatType.EventDetailsStatus -> RepeatOptionItem(activity.getString(R.string.str_dose_not_repeat), 0)
            EventRepeatType.Daily -> RepeatOptionItem(activity.getString(R.string.str_daily), 1)
            EventRepeatType.Weekly -> RepeatOptionItem(activity.getString(R.string.str_weekly), 2)
            EventRepeatType.Monthly -> RepeatOptionItem(activity.getString(R.string.str_monthly), 3)
            EventRepeatType.Yearly -> RepeatOptionItem(activity.getString(R.string.str_yearly), 4)
        }
        RepeatPickerDialog.show(activity, title, localizedOptions, optionToCheck, RepeatPickerCallback(activity))
        // Edits of an existing event and new events log different click names.
        viewModel.trackEvent(
            if (activity.isEditingExistingEvent())
                "minusone_event_details_repeat_click"
            else
                "minusone_event_creation_repeat_click"
        )
    }
}
