/*
 * Saves through SaveAppLocationRun; params must be a LastLocation, or the cast throws
 * ClassCastException before anything is saved.
 */
package app.location.usecase

import com.android.weather.domain.models.LastLocation
import encoding.UseCaseLauncher
import repositories.LastLocationRepository

/** Saves the location as the last location. */
class SaveAppLocationUseCase(val lastLocationSaver: LastLocationRepository) : UseCaseLauncher() {
    override suspend fun execute(params: Any?): Any? = SaveAppLocationRun(this, params as LastLocation).run()
}
