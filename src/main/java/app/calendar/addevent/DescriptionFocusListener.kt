package app.calendar.addevent

import android.view.View
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

/**
 * View.OnFocusChangeListener for the description field: highlights the field while focused
 * and tracks the click.
 *
 * @param activity the enclosing activity (used for binding and viewModel)
 */
class DescriptionFocusListener(private val activity: AddEditCalendarEventActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.locationLayout.setBoxBackgroundColorResource(R.color.edit_box_selection)
            // Every focus gain is tracked, with the event name chosen by whether an existing event
            // is being edited.
            activity.viewModel.trackEvent(
                if (activity.isEditingExistingEvent()) "minusone_event_details_description_click"
                else "minusone_event_creation_description_click"
            )
        } else {
            // Losing focus resets the background to transparent, undoing the highlight.
            activity.binding.locationLayout.setBoxBackgroundColorResource(R.color.transparent)
        }
    }
}
