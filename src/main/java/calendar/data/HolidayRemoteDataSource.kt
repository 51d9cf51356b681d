/*
 * Fetches the holiday list through HolidayApi on Dispatchers.IO with fixed alt and token query
 * values. A successful call returns the list in a SuccessResult. Any exception becomes an
 * ErrorResult carrying its message, or a fallback text when the message is null.
 */
package calendar.data

import app.result.ApiResult
import app.result.ErrorModel2
import com.welrovan.android.calendarhome.domain.models.HolidayItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HolidayRemoteDataSource(private val holidayApi: HolidayApi) : CalendarEventDataSource {

    override suspend fun getHolidayList(): ApiResult<List<HolidayItem>> {
       return withContext(Dispatchers.IO){
            try {
                ApiResult.SuccessResult(holidayApi.getHolidayList("media", "YOUR_STORAGE_TOKEN"))
            } catch (e: java.lang.Exception) {
                 ApiResult.ErrorResult(error = ErrorModel2( errorMessage =e.message ?: "unable to get holiday list"))
            }
        }
    }
}
