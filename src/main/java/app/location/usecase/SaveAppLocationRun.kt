package app.location.usecase

import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either

/**
 * Passes [location] to the use case's saver and always reports success.
 */
class SaveAppLocationRun(private val useCase: SaveAppLocationUseCase, private val location: LastLocation) {
    /**
     * An exception from save propagates to the caller and is not turned into a failure result.
     */
    suspend fun run() : Either<Boolean> {
        useCase.lastLocationSaver.save(location)
        return Either.Success(true)
    }
}
