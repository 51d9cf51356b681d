/*
 * Feeds the view model's paged day-view data into the activity's list adapter while the activity
 * is at least STARTED. collectLatest hands each new PagingData to a main-thread coroutine in the
 * lifecycle scope. That coroutine submits the data and, if the view model has a reload pending,
 * scrolls to today once and clears the flag.
 */
package app.dayview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import calendar.model.DayViewUiState
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DayViewStateCollector(private val activity: DayViewActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            run {
                val flowScope = this
                DayViewStateCollector.ViewModelFlowCollector(activity).run(flowScope)
            }
        }
    }

    class PagingDataCollector(
        private val activity: DayViewActivity,
        private val scope: CoroutineScope
    ) {
        suspend fun emit(value: PagingData<DayViewUiState>) {
            // Launching in the lifecycle scope rather than inside the collector means a newer
            // emission cannot cancel a submission already started. The main dispatcher is used
            // because the adapter and scrolling touch views.
            scope.launch(Dispatchers.Main) {
                PagingDataSubmitter(activity, value).run()
            }
            value.toString()
        }
    }

    class ViewModelFlowCollector(private val activity: DayViewActivity) {
        suspend fun run(scope: CoroutineScope) {
            val viewModel = activity.viewModel
            viewModel.pagingDataFlow.collectLatest { value ->
                DayViewStateCollector.PagingDataCollector(activity, scope).emit(value)
            }
        }
    }

    class PagingDataSubmitter(
        private val activity: DayViewActivity,
        private val pagingData: PagingData<DayViewUiState>
    ) {
        suspend fun run() {
            val adapter = activity.adapter
            if (adapter != null) {
                val lifecycle = activity.lifecycle
                adapter.submitData(lifecycle, pagingData)
            }
            val viewModel = activity.viewModel
            // The flag is cleared only after the scroll, so exactly one submission after a reload
            // request scrolls to today.
            if (!viewModel.needsReload) {
                return
            }
            DayViewActivity.scrollToTodayPosition(activity)
            activity.viewModel.needsReload = false
        }
    }
}
