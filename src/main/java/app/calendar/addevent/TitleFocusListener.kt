package app.calendar.addevent

import android.view.View
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity

// ── View.OnFocusChangeListener — highlight active field + focus analytics ──

/**
 * View.OnFocusChangeListener for the title field: highlights the field while focused
 * and tracks the click unless tracking is skipped for this focus.
 *
 * @param activity the enclosing activity (used for binding, viewModel, and state)
 */
class TitleFocusListener(private val activity: AddEditCalendarEventActivity) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            activity.binding.dateLayout.setBoxBackgroundColorResource(R.color.edit_box_selection)
            // With isTitleFocusSkipped set, the field is still highlighted but the click is not
            // tracked.
            if (!activity.isTitleFocusSkipped) {
                activity.viewModel.trackEvent(
                    if (activity.isEditingExistingEvent()) "minusone_event_details_name_click"
                    else "minusone_event_creation_title_click"
                )
            }
        } else {
            // The skip flag covers a single focus: losing focus clears it, so the next focus is
            // tracked again.
            activity.isTitleFocusSkipped = false
            activity.binding.dateLayout.setBoxBackgroundColorResource(R.color.transparent)
        }
    }
}
