/*
 * Persists the last known location as JSON under a single preference key and reads it back on the
 * IO dispatcher.
 */
package app.weather.location

import app.util2.MoshiHolder
import com.android.weather.domain.models.LastLocation
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefRepo
import repositories.LastLocationRepository

class AppLocationRepository : LastLocationRepository {
    override fun save(location: LastLocation) {
        val moshiAdapter = MoshiHolder.moshiBuilder.adapter(LastLocation::class.java)
        val locationAsString = moshiAdapter.toJson(location)

        // save and load share the "last_location" key, so renaming it on one side makes earlier
        // saves unreadable.
        PrefRepo.getPreferences().putString("last_location", locationAsString)
    }

    override suspend fun load(): Either<IFailure, LastLocation> = withContext(Dispatchers.IO) {
        val stringLocationStr = PrefRepo.getString("last_location", "")

        // A missing or empty stored string, or JSON that decodes to null, yields a default
        // LastLocation, so load returns Success in each of these cases.
        return@withContext if (stringLocationStr == null || stringLocationStr.isEmpty()) {
            Either.Success(LastLocation())
        } else {
            val moshiAdapter = MoshiHolder.moshiBuilder.adapter(LastLocation::class.java)
            val location = moshiAdapter.fromJson(stringLocationStr) ?: LastLocation()

            Either.Success(location)
        }
    }
}
