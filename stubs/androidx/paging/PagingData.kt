// Stand-in for androidx.paging.PagingData and its transforms (paging-common): one load of paged items,
// as a stream of page insertions plus a way back to the loader (the item the UI reads). map transforms
// each page as it arrives; cachedIn shares the latest PagingData in a scope.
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
    internal val pages: Flow<PageInsert<T>>,
    internal val onItemRead: (ViewportHint) -> Unit
) {
    companion object {
        /** No items, and nothing to load. */
        @JvmStatic
        fun <T : Any> empty(): PagingData<T> = PagingData(flowOf(PageInsert(LoadType.REFRESH, emptyList()))) {}
    }
}

/** Which end of the list a page fills (REFRESH is the first page). */
internal enum class LoadType { REFRESH, PREPEND, APPEND }

internal data class PageInsert<T : Any>(val loadType: LoadType, val items: List<T>)

/** The item the UI read: how many items it shows before and after it. */
internal data class ViewportHint(val presentedItemsBefore: Int, val presentedItemsAfter: Int)

/** Transforms every item as its page arrives. */
fun <T : Any, R : Any> PagingData<T>.map(transform: suspend (T) -> R): PagingData<R> =
    PagingData(pages.map { page -> PageInsert(page.loadType, page.items.map { transform(it) }) }, onItemRead)

/**
 * Shares the stream in scope: a new collector gets the latest PagingData at once, with the pages loaded
 * so far replayed, instead of starting a new load. An older PagingData stops when a newer one arrives,
 * and all of them when scope ends.
 */
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> {
    var previousJob: Job? = null
    return map { pagingData ->
        previousJob?.cancel()
        val job = Job(scope.coroutineContext[Job])
        previousJob = job
        PagingData(pagingData.pages.shareIn(scope + job, SharingStarted.Lazily, replay = Int.MAX_VALUE), pagingData.onItemRead)
    }.shareIn(scope, SharingStarted.Lazily, replay = 1)
}
