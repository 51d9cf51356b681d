// Stand-in for androidx.paging.PagingDataAdapter (paging-runtime, which no registry serves here): a
// RecyclerView adapter that shows the items of the PagingData last submitted (a diff against the old
// items when a first page arrives, inserts at either end after that) and tells the loader which item
// it binds.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private val updates = AdapterListUpdateCallback(this)
    private var items: List<T> = emptyList()
    private var onItemRead: (ViewportHint) -> Unit = {}
    private var collecting: Job? = null

    /** Shows pagingData in place of the PagingData submitted before, while lifecycle lasts. */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        collecting?.cancel()
        collecting = lifecycle.coroutineScope.launch {
            onItemRead = pagingData.onItemRead
            pagingData.pages.collect { page -> withContext(Dispatchers.Main) { present(page) } }
        }
    }

    private suspend fun present(page: PageInsert<T>) {
        when (page.loadType) {
            LoadType.REFRESH -> {
                val old = items
                val new = page.items
                val diff = withContext(Dispatchers.Default) { diff(old, new) }
                items = new
                diff.dispatchUpdatesTo(updates)
            }
            LoadType.APPEND -> {
                val start = items.size
                items = items + page.items
                updates.onInserted(start, page.items.size)
            }
            LoadType.PREPEND -> {
                items = page.items + items
                updates.onInserted(0, page.items.size)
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
        })

    /** The item at position; reading it near an end loads the next or previous page. */
    protected fun getItem(position: Int): T? {
        val current = items
        onItemRead(ViewportHint(position, current.size - position - 1))
        return current[position]
    }

    /** The item at index, without loading more. */
    fun peek(index: Int): T? = items[index]

    /** The items shown now. */
    fun snapshot(): ItemSnapshotList<T> = ItemSnapshotList(items)

    override fun getItemCount(): Int = items.size
}
