/*
 * Emits Unit into the activity's pendingScrollFlow from a coroutine in its lifecycle scope on
 * every scroll callback.
 */
package app.dayview

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import kotlinx.coroutines.launch

class DayViewScrollListener(private val activity: DayViewActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // emit can suspend, so it runs in a coroutine rather than directly in the callback.
        activity.lifecycleScope.launch {
            // Tell the activity that the list has been scrolled
            activity.pendingScrollFlow.emit(Unit)
        }
    }
}
