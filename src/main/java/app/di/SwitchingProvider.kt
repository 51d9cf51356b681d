/*
 * Provides, by id, a reverse geocoder (0), a use case that saves the app location through the
 * last-location repository (1) or, for any other id, the default SharedPreferences for the Context
 * from provider; every call builds or fetches its result anew.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.preference.PreferenceManager
import app.di2.DataModule
import repositories.LastLocationRepository as LastLocationSaver
import app.location.ReverseGeocoder
import app.location.usecase.SaveAppLocationUseCase as LocationUseCase
import colorhsv.DisplayUtils
import app.module.LocationModule as t0_2

/** Provider whose [id] selects which dependency [get] creates. */
class SwitchingProvider(
    val dependency: Any,
    val provider: javax.inject.Provider<Any>,
    val id: Int
) : javax.inject.Provider<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> {
                val module = dependency as t0_2
                // Id 0 needs an Application here, and any other Context makes the cast throw
                // ClassCastException.
                val context = provider.get() as Application
                ReverseGeocoder(context)
            }
            1 -> {
                val module = dependency as DisplayUtils
                val repo = provider.get() as LastLocationSaver
                LocationUseCase(repo)
            }
            else -> {
                val module = dependency as DataModule
                val context = provider.get() as Context
                PreferenceManager.getDefaultSharedPreferences(context)
            }
        }
    }
}
