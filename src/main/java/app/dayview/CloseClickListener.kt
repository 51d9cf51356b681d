/*
 * Click handler that finishes the given DayViewActivity when the bound view is tapped.
 */
package app.dayview

import android.view.View
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity

class CloseClickListener(private val activity: DayViewActivity) : (View) -> Unit {

    override fun invoke(view: View) = activity.finish()
}
