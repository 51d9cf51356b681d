/*
 * Fetches the pager's paged events for one date, wrapped in ApiResult; any thrown Exception prints
 * its stack trace and becomes an ErrorResult instead.
 */
package app.calendar.usecase

import androidx.paging.PagingConfig
import app.result.ApiResult
import app.result.ErrorModel2
import java.time.LocalDate

class DayPagesLambda(
    private val useCase: DayPagesUseCase, private val config: PagingConfig, private val date: LocalDate
) {
    suspend operator fun invoke() = try {
        ApiResult.SuccessResult(useCase.repository.getPagedEvents(config, date))
    } catch (e: Exception) {
        e.printStackTrace()
        ApiResult.ErrorResult(ErrorModel2(exception = e))
    }
}
