package androidx.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class PagingStandInTest {
    /** Numbers from the key on, loadSize at a time; no page before 0. */
    private class NumberSource : PagingSource<Int, Int>() {
        val loadedKeys = mutableListOf<Int?>()

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Int> {
            loadedKeys += params.key
            val start = params.key ?: 0
            return LoadResult.Page(
                (start until start + params.loadSize).toList(),
                prevKey = if (start == 0) null else start - params.loadSize,
                nextKey = start + params.loadSize
            )
        }

        override fun getRefreshKey(state: PagingState<Int, Int>): Int? =
            state.anchorPosition?.let { state.closestItemToPosition(it) }
    }

    private val sameNumber = object : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
    }

    private val inserted = mutableListOf<Pair<Int, Int>>()
    private val updates = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) { inserted += position to count }
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }

    @Test
    fun loadsTheNextPageWhenAnItemNearTheEndIsRead() = runBlocking {
        val source = NumberSource()
        val pager = Pager(PagingConfig(pageSize = 5, prefetchDistance = 2, initialLoadSize = 5)) { source }
        val differ = AsyncPagingDataDiffer(sameNumber, updates, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val job = launch { differ.submitData(pager.flow.first().map { it * 10 }) }
        withTimeout(5_000) { while (differ.itemCount < 5) delay(5) }
        assertEquals(listOf(0, 10, 20, 30, 40), differ.snapshot().items)
        assertEquals(listOf<Int?>(null), source.loadedKeys)

        differ.getItem(1) // far from the end: nothing more is loaded
        delay(50)
        assertEquals(5, differ.itemCount)

        differ.getItem(3) // within prefetchDistance of the end
        withTimeout(5_000) { while (differ.itemCount < 10) delay(5) }
        assertEquals(listOf<Int?>(null, 5), source.loadedKeys)
        assertEquals(90, differ.peek(9))
        assertEquals(listOf(0 to 5, 5 to 5), inserted)
        job.cancel()
    }
}
