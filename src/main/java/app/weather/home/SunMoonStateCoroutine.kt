/*
 * Converts sunrise and sunset to milliseconds and to upper-cased 'h:mm aa' labels for the
 * location, then publishes the result as the current forecast value on the main thread.
 */
package app.weather.home

import com.android.weather.domain.models.CurrentlySys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.weather.model.SunMoonData
import app.util2.DateFormatter
import java.util.Locale

class SunMoonStateCoroutine(private val sys: CurrentlySys, private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        val data = SunMoonData(
            DateFormatter.toMillis(sys.sunrise),
            DateFormatter.toMillis(sys.sunset),
            DateFormatter.formatDate(viewModel.locationName, "h:mm aa", sys.sunrise).uppercase(Locale.ROOT),
            DateFormatter.formatDate(viewModel.locationName, "h:mm aa", sys.sunset).uppercase(Locale.ROOT),
            viewModel.locationName
        )
        // A direct value assignment needs the main thread, so this switches to Main.
        withContext(Dispatchers.Main) {
            viewModel.mutableCurrentForecast.value = data
        }
    }
}
