package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** This flow as a nullable flow, for a null-safe chain. */
fun <T> Flow<T>.asFlowOrNull(): Flow<T>? = this

/** Collects the values, cancelling the work on a value when the next one comes. */
suspend fun <T> Flow<T>.collectLatestValue(action: suspend (T) -> Unit) = collectLatest(action)
