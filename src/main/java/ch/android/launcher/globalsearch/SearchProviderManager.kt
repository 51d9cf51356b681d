/*
 * Hands out one process-wide SearchProviderManager, built on the first getInstance call from the
 * application context; its provider is a Bing web search provider.
 */
package ch.android.launcher.globalsearch

import android.content.Context
import ch.android.launcher.globalsearch.providers.web.BingWebSearchProvider

/** Holds the active search provider, one per process. */
class SearchProviderManager private constructor(context: Context) {
    val provider: SearchProvider = BingWebSearchProvider(context)

    companion object {
        @Volatile
        private var instance: SearchProviderManager? = null

        @JvmStatic
        fun getInstance(context: Context): SearchProviderManager =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two racing callers from each
                // building a manager.
                instance ?: SearchProviderManager(context.applicationContext).also { instance = it }
            }
    }
}
