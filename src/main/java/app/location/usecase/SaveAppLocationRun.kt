package app.location.usecase

import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure

/**
 * Passes [location] to the use case's saver and always reports success.
 */
class SaveAppLocationRun(private val useCase: SaveAppLocationUseCase, private val location: LastLocation) {
    /**
     * An exception from save propagates to the caller and is not turned into a failure result.
     */
    suspend fun run() : Either<IFailure, Boolean> {
        useCase.lastLocationSaver.save(location)
        return Either.Success(true)
    }
}
