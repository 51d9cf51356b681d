/*
 * Finds a Provider by its exact view-model class and asks it for the instance.
 */
package injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes the weather view models from their providers, by class. */
class WeatherViewModelFactory(private val providers: Map<out Class<out ViewModel>, Provider<out ViewModel>>) :
    ViewModelProvider.Factory {
    /**
     * Keys are compared with ==, so a subclass of a registered class finds no entry and throws
     * IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.cast(providers.entries.firstOrNull { it.key == modelClass }?.value?.get()
            ?: throw IllegalArgumentException("Unknown model class: $modelClass"))!!
}
