// Stand-in for androidx.paging.PagingConfig (paging-common, which no registry serves here): how many
// items a page loads, how far ahead of the item read the next page is fetched, and the first load's size.
package androidx.paging

class PagingConfig @JvmOverloads constructor(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int = pageSize,
    @JvmField val initialLoadSize: Int = pageSize * 3
)
