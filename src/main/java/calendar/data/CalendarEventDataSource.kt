package calendar.data

import app.result.ApiResult
import com.welrovan.android.calendarhome.domain.models.HolidayItem

/**
 * The holiday list served by the holiday server.
 */
interface CalendarEventDataSource {
    suspend fun getHolidayList(): ApiResult<List<HolidayItem>>
}
