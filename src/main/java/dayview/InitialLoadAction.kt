package dayview

import androidx.paging.PagingConfig
import app.calendar.usecase.DayPagesLambda
import app.dayview.DayViewViewModel
import app.dayview.DaysLoader
import java.time.LocalDate

/**
 * Starts the day view's pages at the given day: the day pages come from the pager and go, as UI
 * states, to the view model's paging data for as long as they keep coming.
 */
suspend fun InitialLoadAction(viewModel: DayViewViewModel, date: LocalDate) {
    DayPagesLambda(viewModel.getDayPagesUseCase, PagingConfig(10), date)().getData()?.let {
        DaysLoader(it, viewModel).load()
    }
}

/** Moves the day view to another day and loads its pages from there. */
suspend fun SetSelectedDateAction(viewModel: DayViewViewModel, date: LocalDate) {
    viewModel.selectedDate = date
    viewModel.selectedDateFlow.value = date
    viewModel.needsReload = true
    InitialLoadAction(viewModel, date)
}
