/*
 * Retrofit GET that fetches the holiday list and parses it into HolidayItem objects.
 */
package calendar.data

import com.welrovan.android.calendarhome.domain.models.HolidayItem
import retrofit2.http.GET
import retrofit2.http.Query

interface HolidayApi {

    @GET("v0/b/storage-bucket.example/o/holidaylist%2Fholiday_list.txt?")
    suspend fun getHolidayList(
        @Query("alt") alt: String,
        @Query("token") token: String
    ): List<HolidayItem>
}
