/*
 * Checks the holiday list end to end. A local HolidayServer serves two dated entries, and its URL
 * reaches a Moshi-backed HolidayApi service through the holiday.base_url system property. That
 * service and the calendar database's event DAO feed CalendarRepository, then HolidayListUseCase,
 * then HolidayListLambda. The database singleton is reset before each test. The property is set
 * before the service is built, and it is cleared, along with stopping the server, in a finally
 * block.
 */
package app.calendar.usecase

import app.calendar.data.CalendarRepository
import app.json.JsonAdapterType
import app.json.ServiceCreator
import app.result.ApiResult
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import holidayserver.HolidayServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HolidayListTest {

    @org.junit.Before
    fun freshDatabase() {
        // Each test has a fresh application and files, so the shared database is opened anew.
        com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance = null
    }

    @Test
    fun theHolidayListComesFromTheServerTheBaseUrlSettingNames() = runBlocking(Dispatchers.IO) {
        val server = HolidayServer(listOf("New Year's Day" to "01/01/27", "Independence Day" to "07/04/27")).start()
        // Set before the service is built, because the service reads its base URL back from this
        // property.
        System.setProperty("holiday.base_url", server.baseUrl)
        try {
            val api = ServiceCreator(System.getProperty("holiday.base_url")!!, HolidayApi::class.java,
                convertorType = JsonAdapterType.MOSHI).createService()
            val repository = CalendarRepository(
                CalendarEventLocalDataSourceImpl((app.module.DatabaseProvider(javax.inject.Provider {
                    org.robolectric.RuntimeEnvironment.getApplication() }, 0).get()
                    as com.welrovan.android.calendarhome.data.database.CalendarDatabase).getEventDao()),
                HolidayRemoteDataSource(api))

            // Invoking the lambda runs the use case; the whole test body already runs on
            // Dispatchers.IO through runBlocking.
            val result = HolidayListLambda(HolidayListUseCase(repository, Dispatchers.IO))()

            // The cast throws ClassCastException if the use case returned any other ApiResult, so
            // the test fails with that error rather than an assertion message.
            val holidays = (result as ApiResult.SuccessResult).data
            assertEquals(listOf("New Year's Day", "Independence Day"), holidays.map { it.name })
            // The server's "07/04/27" is expected to parse as month/day/two-digit year, giving 4
            // July 2027.
            assertEquals(LocalDate.of(2027, 7, 4), holidays[1].holidayLocalDate)
        } finally {
            // Runs even when an assertion fails, so neither the server nor the system property
            // carries over into the next test.
            server.stop()
            System.clearProperty("holiday.base_url")
        }
    }
}
