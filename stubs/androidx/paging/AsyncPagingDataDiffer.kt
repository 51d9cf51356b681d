// Stand-in for androidx.paging.AsyncPagingDataDiffer (paging-runtime, which no registry serves here):
// presents the items of the PagingData last submitted, tells a ListUpdateCallback what changed (a diff
// on refresh, inserts at either end otherwise), and passes each item read back to the loader.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncPagingDataDiffer<T : Any> @JvmOverloads constructor(
    private val diffCallback: DiffUtil.ItemCallback<T>,
    private val updateCallback: ListUpdateCallback,
    private val mainDispatcher: CoroutineContext = Dispatchers.Main,
    private val workerDispatcher: CoroutineContext = Dispatchers.Default
) {
    private var items: List<T> = emptyList()
    private var receiver: UiReceiver? = null
    private var running: Job? = null
    private val lock = Any()

    /** The failure of the last load of the current generation, cleared by the next page. */
    @Volatile
    var lastError: Throwable? = null
        private set

    /**
     * Presents pagingData: suspends while its pages arrive, until the next submitData replaces it
     * (this call is cancelled then).
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        coroutineScope {
            val job = launch(start = CoroutineStart.LAZY) {
                receiver = pagingData.receiver
                pagingData.flow.collect { event -> withContext(mainDispatcher) { present(event) } }
            }
            val previous = synchronized(lock) { running.also { running = job } }
            previous?.cancelAndJoin()
            job.join()
        }
    }

    /** Presents pagingData in lifecycle's scope (cancelled when the lifecycle is destroyed). */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { submitData(pagingData) }
    }

    private suspend fun present(event: PageEvent<T>) {
        when (event) {
            is PageEvent.Failure -> lastError = event.error
            is PageEvent.Insert -> {
                lastError = null
                when (event.loadType) {
                    LoadType.REFRESH -> {
                        val old = items
                        val new = event.items
                        if (old.isEmpty() || new.isEmpty()) {
                            items = new
                            if (old.isNotEmpty()) updateCallback.onRemoved(0, old.size)
                            if (new.isNotEmpty()) updateCallback.onInserted(0, new.size)
                        } else {
                            val diff = withContext(workerDispatcher) { diff(old, new) }
                            items = new
                            diff.dispatchUpdatesTo(updateCallback)
                        }
                    }
                    LoadType.APPEND -> if (event.items.isNotEmpty()) {
                        val start = items.size
                        items = items + event.items
                        updateCallback.onInserted(start, event.items.size)
                    }
                    LoadType.PREPEND -> if (event.items.isNotEmpty()) {
                        items = event.items + items
                        updateCallback.onInserted(0, event.items.size)
                    }
                }
            }
        }
    }

    private fun diff(old: List<T>, new: List<T>): DiffUtil.DiffResult =
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                diffCallback.areItemsTheSame(old[oldPos], new[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                diffCallback.areContentsTheSame(old[oldPos], new[newPos])
            override fun getChangePayload(oldPos: Int, newPos: Int) =
                diffCallback.getChangePayload(old[oldPos], new[newPos])
        })

    /** The item at index, telling the loader which item is read (which may load another page). */
    fun getItem(index: Int): T? {
        val current = items
        receiver?.accessHint(ViewportHint(index, current.size - index - 1))
        return current[index]
    }

    /** The item at index, without telling the loader. */
    fun peek(index: Int): T? = items[index]

    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(0, 0, items)

    val itemCount: Int
        get() = items.size

    /** Loads the failed page again. */
    fun retry() {
        receiver?.retry()
    }

    /** Starts a new generation (a new PagingSource) from the position last read. */
    fun refresh() {
        receiver?.refresh()
    }
}
