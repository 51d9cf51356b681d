/*
 * Flow catch handler that replaces an IOException with empty preferences, so collectors fall back
 * to default values; other throwables are rethrown.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

internal suspend fun FlowCollector<Preferences>.catchHandler(throwable: Throwable) {
    when (throwable) {
        is IOException -> {
            emit(emptyPreferences())
        }
        else -> { throw throwable }
    }
}
