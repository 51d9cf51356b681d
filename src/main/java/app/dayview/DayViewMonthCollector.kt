/*
 * Keeps the day view's date state in step with the list while the activity is at least STARTED.
 * Two sibling coroutines run in the lifecycle scope. One pushes each selected date from the view
 * model into the activity. The other reacts to pending-scroll signals by reading the first visible
 * day row and writing its month text and exact date back into the view model. repeatOnLifecycle
 * cancels both when the activity drops below STARTED and relaunches them on the next start.
 */
package app.dayview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.datetime.formatMonthYear
import calendar.model.DayViewItemDayUIState
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.YearMonth

class DayViewMonthCollector(private val activity: DayViewActivity) {
    suspend fun run() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so the calling coroutine
        // does not resume before then.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            run {
                val flowScope = this
                DayViewMonthCollector.DayViewLaunchCollector(activity).run(flowScope)
            }
        }
    }

    class DayViewLaunchCollector(private val activity: DayViewActivity) {
        /**
         * Returns right after starting both jobs; they belong to flowScope and are cancelled with
         * it.
         */
        suspend fun run(flowScope: CoroutineScope) {
            flowScope.launch {
                DayViewMonthCollector.DayViewLaunchCollector.VisibleDateCollector(activity).run()
            }
            flowScope.launch {
                DayViewMonthCollector.DayViewLaunchCollector.SelectedDateCollector(activity).run()
            }
        }

        class SelectedDateCollector(private val activity: DayViewActivity) {
            suspend fun run() {
                val viewModel = activity.viewModel
                // collectLatest cancels an unfinished handler when a newer date arrives, so only
                // the latest selection is applied.
                viewModel.selectedDateFlow.collectLatest { visibleDate ->
                    DayViewMonthCollector.DayViewLaunchCollector.SelectedDateCollector.SelectedDateHandler(activity)
                        .emit(visibleDate)
                }
            }

            class SelectedDateHandler(private val activity: DayViewActivity) {
                suspend fun emit(visibleDate: LocalDate) {
                    visibleDate.year
                    visibleDate.month.toString()
                    visibleDate.dayOfMonth
                    visibleDate.dayOfWeek.toString()
                    activity.setSelectedDate(visibleDate)
                    visibleDate.toString()
                }
            }
        }

        class VisibleDateCollector(private val activity: DayViewActivity) {
            suspend fun run() {
                val flow = activity.pendingScrollState.debounce(0L)
                flow.collect(DayViewMonthCollector.DayViewLaunchCollector.VisibleDateCollector.VisibleMonthUpdater(activity))
            }

            class VisibleMonthUpdater(private val activity: DayViewActivity) : kotlinx.coroutines.flow.FlowCollector<Unit> {
                override suspend fun emit(value: Unit) {
                    // Returns early when there is no linear layout manager, no adapter, or no
                    // visible row; findFirstVisibleItemPosition gives -1 for an empty list.
                    val layoutManager = activity.binding.daysList.layoutManager as? LinearLayoutManager
                        ?: return
                    val i = layoutManager.findFirstVisibleItemPosition()
                    val adapter = activity.adapter
                    if (adapter == null || i < 0) {
                        return
                    }
                    // peek reads the loaded row without triggering a page load, and rows that are
                    // not day items leave the state unchanged.
                    val item = adapter.peek(i)
                    val dayItem = item as? DayViewItemDayUIState
                    if (dayItem == null) {
                        return
                    }
                    val viewModel = activity.viewModel
                    // The row's month field must be 1 to 12, or YearMonth.of throws.
                    val month = YearMonth.of(dayItem.year, dayItem.month)
                    val queryMonthYear = month.formatMonthYear()
                    // Publishes the month text as the search query, then records the exact visible
                    // day as currentDate.
                    viewModel.searchQueryFlow.value = queryMonthYear
                    val viewModel2 = activity.viewModel
                    viewModel2.currentDate = LocalDate.of(dayItem.year, dayItem.month, dayItem.dayOfMonth)
                }
            }
        }
    }
}
