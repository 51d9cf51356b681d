/*
 * Initializes the DataStore repository with the test application and saves a LastLocation. It then
 * runs useCaseJobCoroutine again and again with an AppLocationUseCase until the loaded value
 * equals the saved one.
 */
package app.usecase

import app.weather.location.AppLocationRepository
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import locations.AppLocationUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The use-case job: onStart runs, then the use case loads the location saved under last_location. */
@RunWith(RobolectricTestRunner::class)
class UseCaseJobCoroutineTest {
    @Test
    fun startsThenRunsTheUseCase() = runBlocking {
        app.datastore.getRepository().init(RuntimeEnvironment.getApplication())
        val repository = AppLocationRepository()
        val saved = LastLocation(latitude = 1.5, longitude = 2.5, countryCode = "FR")
        repository.save(saved)
        var started = false
        var loaded = LastLocation()
        // At most 200 tries, 50 ms apart, which is about ten seconds, since the saved value may
        // not be readable at once. After a match, the remaining passes do nothing.
        repeat(200) {
            if (loaded != saved) {
                delay(50)
                // The cast fails the test if the job returns an Either.Error.
                loaded = (useCaseJobCoroutine({ started = true }, AppLocationUseCase(repository), null) as Either.Success<LastLocation>).successVal
            }
        }
        // The flag shows that onStart ran on at least one of the tries.
        assertTrue(started)
        assertEquals(saved, loaded)
    }
}
