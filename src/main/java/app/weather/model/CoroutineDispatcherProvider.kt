/*
 * Groups the main, default and IO dispatchers so callers can supply replacements. The defaults are
 * the kotlinx Dispatchers.
 */
package app.weather.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutineDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO,
)
