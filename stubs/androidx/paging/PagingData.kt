// Stand-in for androidx.paging.PagingData and its transforms (paging-common): one generation of paged
// items, as a stream of page insertions plus a channel back to the loader (which item the UI reads,
// retry, refresh). map/filter transform each page; cachedIn shares the latest generation in a scope.
package androidx.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class PagingData<T : Any> internal constructor(
    internal val flow: Flow<PageEvent<T>>,
    internal val receiver: UiReceiver
) {
    companion object {
        private val NOOP_RECEIVER = object : UiReceiver {
            override fun accessHint(hint: ViewportHint) {}
            override fun retry() {}
            override fun refresh() {}
        }

        /** A generation with no items that never loads. */
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> =
            PagingData(flowOf(PageEvent.Insert(LoadType.REFRESH, emptyList())), NOOP_RECEIVER)

        /** A generation holding exactly these items. */
        @JvmStatic
        fun <T : Any> from(data: List<T>): PagingData<T> =
            PagingData(flowOf(PageEvent.Insert(LoadType.REFRESH, data)), NOOP_RECEIVER)
    }
}

/** Which end of the list a load fills (REFRESH replaces the whole list). */
enum class LoadType { REFRESH, PREPEND, APPEND }

/** What happened to the list of one generation. */
internal sealed class PageEvent<T : Any> {
    data class Insert<T : Any>(val loadType: LoadType, val items: List<T>) : PageEvent<T>()

    data class Failure<T : Any>(val loadType: LoadType, val error: Throwable) : PageEvent<T>()

    suspend fun <R : Any> mapItems(transform: suspend (List<T>) -> List<R>): PageEvent<R> = when (this) {
        is Insert -> Insert(loadType, transform(items))
        is Failure -> Failure(loadType, error)
    }
}

/** The item the UI read last, counted in presented items. */
internal data class ViewportHint(val presentedItemsBefore: Int, val presentedItemsAfter: Int)

/** The way back from the UI to the loader of a generation. */
internal interface UiReceiver {
    fun accessHint(hint: ViewportHint)
    fun retry()
    fun refresh()
}

/** Transforms every item as its page arrives. */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData(flow.map { event -> event.mapItems { items -> items.map { transform(it) } } }, receiver)

/** Keeps the items for which predicate is true. */
fun <T : Any> PagingData<T>.filter(predicate: suspend (T) -> Boolean): PagingData<T> =
    PagingData(flow.map { event -> event.mapItems { items -> items.filter { predicate(it) } } }, receiver)

/**
 * Shares the stream in scope: a new collector gets the latest generation at once, with the pages
 * loaded so far replayed, instead of starting a new load. An older generation stops when a newer one
 * arrives, and all of them when scope ends.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> {
    var previousJob: Job? = null
    return map { pagingData ->
        previousJob?.cancel()
        val job = Job(scope.coroutineContext[Job])
        previousJob = job
        PagingData(
            pagingData.flow.shareIn(scope + job, SharingStarted.Lazily, replay = Int.MAX_VALUE),
            pagingData.receiver
        )
    }.shareIn(scope, SharingStarted.Lazily, replay = 1)
}
