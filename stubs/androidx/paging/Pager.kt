// Stand-in for androidx.paging.Pager (paging-common): turns a PagingSource factory and a PagingConfig
// into a Flow of PagingData. It loads a first page, then the page after or before the loaded ones
// whenever the item the UI reads comes within prefetchDistance of that end. A failed load is reported
// by the source's LoadResult.Error and tried again when the UI reads another item.
package androidx.paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow

class Pager<Key : Any, Value : Any>(
    config: PagingConfig,
    pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = flow {
        val loader = PageLoader(pagingSourceFactory(), config)
        emit(PagingData(loader.pages, loader::onItemRead))
    }
}

/** One PagingSource's pages and the loop that fills them. */
private class PageLoader<Key : Any, Value : Any>(
    private val source: PagingSource<Key, Value>,
    private val config: PagingConfig
) {
    private val hints = Channel<ViewportHint>(Channel.CONFLATED)
    private val loaded = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()

    val pages: Flow<PageInsert<Value>> = channelFlow { run(this) }

    fun onItemRead(hint: ViewportHint) {
        hints.trySend(hint)
    }

    private suspend fun run(scope: ProducerScope<PageInsert<Value>>) {
        var hint: ViewportHint? = null
        while (!load(scope, LoadType.REFRESH, null)) {
            hint = hints.receive()
        }
        while (true) {
            if (hint != null) {
                val nextKey = loaded.last().nextKey
                val prevKey = loaded.first().prevKey
                if (nextKey != null && hint.presentedItemsAfter < config.prefetchDistance) {
                    val sizeBefore = loaded.sumOf { it.data.size }
                    if (load(scope, LoadType.APPEND, nextKey)) {
                        val added = loaded.sumOf { it.data.size } - sizeBefore
                        hint = hint.copy(presentedItemsAfter = hint.presentedItemsAfter + added)
                        continue
                    }
                } else if (prevKey != null && hint.presentedItemsBefore < config.prefetchDistance) {
                    val sizeBefore = loaded.sumOf { it.data.size }
                    if (load(scope, LoadType.PREPEND, prevKey)) {
                        val added = loaded.sumOf { it.data.size } - sizeBefore
                        hint = hint.copy(presentedItemsBefore = hint.presentedItemsBefore + added)
                        continue
                    }
                }
            }
            hint = hints.receive()
        }
    }

    /** Loads one page and sends it on; false when the load failed. */
    private suspend fun load(scope: ProducerScope<PageInsert<Value>>, type: LoadType, key: Key?): Boolean {
        val loadSize = if (type == LoadType.REFRESH) config.initialLoadSize else config.pageSize
        return when (val result = source.load(PagingSource.LoadParams(key, loadSize))) {
            is PagingSource.LoadResult.Page -> {
                if (type == LoadType.PREPEND) loaded.add(0, result) else loaded.add(result)
                scope.send(PageInsert(type, result.data))
                true
            }
            is PagingSource.LoadResult.Error -> false
        }
    }
}
