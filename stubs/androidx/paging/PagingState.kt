// Stand-in for androidx.paging.PagingState (paging-common): the pages loaded so far and the position
// last read, handed to PagingSource.getRefreshKey.
package androidx.paging

class PagingState<Key : Any, Value : Any> internal constructor(
    internal val pages: List<PagingSource.LoadResult.Page<Key, Value>>,
    val anchorPosition: Int?
) {
    /** The loaded item at anchorPosition, or the nearest loaded one. */
    fun closestItemToPosition(anchorPosition: Int): Value? {
        val items = pages.flatMap { it.data }
        if (items.isEmpty()) return null
        return items[anchorPosition.coerceIn(0, items.lastIndex)]
    }
}
