package repositories

import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure

/**
 * The location saved last, kept across runs.
 */
interface LastLocationRepository {
    fun save(location: LastLocation)

    suspend fun load(): Either<IFailure, LastLocation>
}
