// Stand-in for androidx.paging.Pager (paging-common): turns a PagingSource factory and a PagingConfig
// into a Flow of PagingData. Each generation loads a first page, then the page before or after the
// loaded ones whenever the item the UI reads comes within prefetchDistance of that end; invalidation
// or refresh() starts a new generation from the old source's refresh key.
package androidx.paging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.selects.select

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    config: PagingConfig,
    initialKey: Key? = null,
    pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    val flow: Flow<PagingData<Value>> = PageFetcher(pagingSourceFactory, initialKey, config).flow
}

internal class PageFetcher<Key : Any, Value : Any>(
    private val pagingSourceFactory: () -> PagingSource<Key, Value>,
    private val initialKey: Key?,
    private val config: PagingConfig
) {
    val flow: Flow<PagingData<Value>> = channelFlow {
        val refreshes = Channel<Unit>(Channel.CONFLATED)
        var previous: Generation<Key, Value>? = null
        refreshes.consumeAsFlow().onStart { emit(Unit) }.collect {
            val key = previous?.refreshKey() ?: initialKey
            previous?.close()
            val source = pagingSourceFactory()
            val generation = Generation(source, key, config) { refreshes.trySend(Unit) }
            source.registerInvalidatedCallback { refreshes.trySend(Unit) }
            if (source.invalid) {
                refreshes.trySend(Unit)
            }
            previous = generation
            send(PagingData(generation.events, generation))
        }
    }
}

/** One PagingSource's pages and the loop that fills them. */
private class Generation<Key : Any, Value : Any>(
    private val source: PagingSource<Key, Value>,
    private val initialKey: Key?,
    private val config: PagingConfig,
    private val onRefresh: () -> Unit
) : UiReceiver {
    private val hints = Channel<ViewportHint>(Channel.CONFLATED)
    private val retries = Channel<Unit>(Channel.CONFLATED)
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, Value>>()
    @Volatile private var lastHint: ViewportHint? = null
    @Volatile private var closed = false

    val events: Flow<PageEvent<Value>> = channelFlow { run(this) }

    override fun accessHint(hint: ViewportHint) {
        lastHint = hint
        hints.trySend(hint)
    }

    override fun retry() {
        retries.trySend(Unit)
    }

    override fun refresh() {
        onRefresh()
    }

    fun close() {
        closed = true
        hints.close()
        retries.close()
    }

    fun refreshKey(): Key? {
        val snapshot = synchronized(pages) { pages.toList() }
        val hint = lastHint
        val anchor = hint?.presentedItemsBefore
        return source.getRefreshKey(PagingState(snapshot, anchor, config, 0))
    }

    private suspend fun run(scope: ProducerScope<PageEvent<Value>>) {
        // the first page; a failure waits for retry()
        while (!closed) {
            if (loadPage(scope, LoadType.REFRESH, initialKey)) break
            if (!awaitRetry()) return
        }
        var before = 0
        var after = 0
        while (!closed) {
            val hint = lastHint
            var failed = false
            if (hint != null) {
                val loadedBefore = hint.presentedItemsBefore
                val loadedAfter = hint.presentedItemsAfter
                val nextKey = synchronized(pages) { pages.lastOrNull()?.nextKey }
                val prevKey = synchronized(pages) { pages.firstOrNull()?.prevKey }
                if (nextKey != null && loadedAfter + after < config.prefetchDistance) {
                    val sizeBefore = itemCount()
                    if (loadPage(scope, LoadType.APPEND, nextKey)) {
                        after += itemCount() - sizeBefore
                        continue
                    }
                    failed = true
                } else if (prevKey != null && loadedBefore + before < config.prefetchDistance) {
                    val sizeBefore = itemCount()
                    if (loadPage(scope, LoadType.PREPEND, prevKey)) {
                        before += itemCount() - sizeBefore
                        continue
                    }
                    failed = true
                }
            }
            // wait for the UI to read another item (or to ask for a retry)
            val woke = if (failed) awaitRetry() else select {
                hints.onReceiveCatching { it.isSuccess }
                retries.onReceiveCatching { it.isSuccess }
            }
            if (!woke) return
            before = 0
            after = 0
        }
    }

    private suspend fun awaitRetry(): Boolean = retries.receiveCatching().isSuccess

    private fun itemCount(): Int = synchronized(pages) { pages.sumOf { it.data.size } }

    /** Loads one page and reports it; false when the load failed. */
    private suspend fun loadPage(scope: ProducerScope<PageEvent<Value>>, type: LoadType, key: Key?): Boolean {
        val params: PagingSource.LoadParams<Key> = when (type) {
            LoadType.REFRESH -> PagingSource.LoadParams.Refresh(key, config.initialLoadSize, config.enablePlaceholders)
            LoadType.APPEND -> PagingSource.LoadParams.Append(key!!, config.pageSize, config.enablePlaceholders)
            LoadType.PREPEND -> PagingSource.LoadParams.Prepend(key!!, config.pageSize, config.enablePlaceholders)
        }
        return when (val result = source.load(params)) {
            is PagingSource.LoadResult.Page -> {
                synchronized(pages) {
                    when (type) {
                        LoadType.PREPEND -> pages.add(0, result)
                        else -> pages.add(result)
                    }
                }
                scope.send(PageEvent.Insert(type, result.data))
                true
            }
            is PagingSource.LoadResult.Error -> {
                scope.send(PageEvent.Failure(type, result.throwable))
                false
            }
            is PagingSource.LoadResult.Invalid -> {
                source.invalidate()
                close()
                false
            }
        }
    }
}
