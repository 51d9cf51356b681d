// Stand-in for androidx.paging.PagingSource (paging-common): loads one page for a key, and gives the key
// to load from again around the position last read.
package androidx.paging

abstract class PagingSource<Key : Any, Value : Any> {
    /** What one load asks for: the key (null for the first page) and how many items. */
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    /** The outcome of a load: a page with the keys of its neighbours (null at an end), or an error. */
    sealed class LoadResult<Key : Any, Value : Any> {
        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()

        data class Page<Key : Any, Value : Any>(
            val data: List<Value>,
            val prevKey: Key?,
            val nextKey: Key?
        ) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}
