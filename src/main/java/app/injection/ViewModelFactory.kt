/*
 * A ViewModelProvider.Factory that builds ViewModels from injected providers keyed by class,
 * falling back to a subclass match when there is no exact key.
 */
package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Try direct match first
        var creator = creators[modelClass]

        // If not found, try subclass matching
        if (creator == null) {
            for ((key, value) in creators) {
                // Accepts a key that is the requested class or a subtype of it; with several
                // matches, the first in map iteration order wins.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        }

        try {
            // The cast is unchecked under erasure, so a wrong type surfaces where the caller uses
            // T; provider errors are wrapped in RuntimeException.
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
