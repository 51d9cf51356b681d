/*
 * Watches three view model flows and turns each emission into a UI action. Month requests move the
 * calendar to a month. Today-and-tomorrow event lists fill the event list, or show the empty
 * layout when a list is empty. Add-event requests open the add/edit event screen. Each flow has
 * its own child coroutine, so the three are collected at the same time, and all of them are
 * cancelled and relaunched as the lifecycle leaves and re-enters STARTED.
 */
package app.calendar.home

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.datetime.toMillis
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import app.ui.binding.BindingItem
import app.ui.binding.BindingListAdapter
import app.ui.binding.EventDiffCallback
import com.android.common.recyclerview.WrapContentLinearLayoutManager
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import kotlinx.coroutines.launch

// Collects the view model's flows while the activity is at least started.
class CollectFromFlowCoroutine(
    private val activity: AppCompatActivity,
    private val view: CalendarHomeView
) {
    /**
     * Suspends until the activity's lifecycle is destroyed, so it must be called from a coroutine
     * tied to the activity.
     */
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // The view model is read again on every restart; if it is null, this collector
                // does nothing until the next restart.
                val viewModel = view.viewModel ?: return@launch
                // The trailing elvis only fires when the flow itself is null, since collect
                // returns Unit when it completes.
                viewModel.monthRequestsFlow?.collect { monthToShow ->
                    view.binding?.calendarView?.setMonth(monthToShow)
                } ?: return@launch
            }

            launch {
                val viewModel = view.viewModel ?: return@launch
                // The bound RecyclerView is updated in place, and every emission replaces the
                // whole list.
                viewModel.todayAndTomorrowState?.collect { todayAndTomorrowCalendarEvents ->
                    val hasEventToShow = todayAndTomorrowCalendarEvents.isNotEmpty()
                    view.binding?.let { binding ->
                        if (hasEventToShow) {
                            binding.emptyListLayout.setGone()
                            binding.calendarEventList.setVisible()
                            val itemList: MutableList<BindingItem> =
                                todayAndTomorrowCalendarEvents.toMutableList()
                            val recyclerViewAdapter: RecyclerView.Adapter<*>? =
                                binding.calendarEventList.adapter
                            // The first non-empty emission creates the adapter. A layout manager
                            // is added only if none is set yet.
                            if (recyclerViewAdapter == null) {
                                if (binding.calendarEventList.layoutManager == null) {
                                    binding.calendarEventList.layoutManager =
                                        WrapContentLinearLayoutManager(binding.calendarEventList.context)
                                }
                                // The adapter gets its own ArrayList, so later changes to the
                                // adapter's items never touch itemList.
                                binding.calendarEventList.adapter = BindingListAdapter(ArrayList(itemList))
                            } else if (recyclerViewAdapter is BindingListAdapter) {
                                // Diff against copies, then hand the adapter its own copy of the new list.
                                val diffCallback: EventDiffCallback = EventDiffCallback().apply {
                                    newItems = itemList.toMutableList()
                                    oldItems = recyclerViewAdapter.items.toMutableList()
                                }
                                // If an adapter of any other type is already set, the list is left
                                // unchanged.
                                val diffResult: DiffUtil.DiffResult =
                                    DiffUtil.calculateDiff(diffCallback)
                                recyclerViewAdapter.items.clear()
                                // The new list must be in place before dispatch, because the
                                // notifications sent by dispatchUpdatesTo make the adapter rebind
                                // from its items.
                                recyclerViewAdapter.items = ArrayList(itemList)
                                diffResult.dispatchUpdatesTo(recyclerViewAdapter)
                            }
                            // Each non-empty update scrolls back to the top.
                            binding.calendarEventList.scrollToPosition(0)
                        } else {
                            binding.emptyListLayout.setVisible()
                            binding.calendarEventList.setGone()
                        }

                    }
                } ?: return@launch
            }

            launch {
                val viewModel = view.viewModel ?: return@launch
                // The event date passed on is null when the event has no reminder time.
                viewModel.addEventRequestsFlow?.collect { calendarEvent ->
                    AddEditCalendarEventActivity.ActivityLauncher.start(
                        activity = view.sidebarHost.activity(),
                        eventId = calendarEvent.eventId,
                        eventDate = calendarEvent.reminderTime?.toMillis()
                    )
                } ?: return@launch
            }
        }
    }
}
