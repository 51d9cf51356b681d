// Stand-in for androidx.paging.PagingConfig (paging-common, which no registry serves here): how many
// items a page loads, how far ahead of the visible item the next page is fetched, and the first load's
// size.
package androidx.paging

class PagingConfig @JvmOverloads constructor(
    @JvmField val pageSize: Int,
    @JvmField val prefetchDistance: Int = pageSize,
    @JvmField val enablePlaceholders: Boolean = true,
    @JvmField val initialLoadSize: Int = pageSize * DEFAULT_INITIAL_PAGE_MULTIPLIER,
    @JvmField val maxSize: Int = MAX_SIZE_UNBOUNDED,
    @JvmField val jumpThreshold: Int = COUNT_UNDEFINED
) {
    init {
        require(pageSize > 0) { "Page size must be a positive number" }
        require(enablePlaceholders || prefetchDistance > 0) {
            "Placeholders and prefetch are the only ways to trigger loading of more data in PagingData, " +
                "so either placeholders must be enabled, or prefetch distance must be > 0."
        }
        require(maxSize == MAX_SIZE_UNBOUNDED || maxSize >= pageSize + prefetchDistance * 2) {
            "Maximum size must be at least pageSize + 2*prefetchDist, pageSize=$pageSize, " +
                "prefetchDist=$prefetchDistance, maxSize=$maxSize"
        }
    }

    companion object {
        const val MAX_SIZE_UNBOUNDED: Int = Int.MAX_VALUE
        internal const val DEFAULT_INITIAL_PAGE_MULTIPLIER = 3
    }
}

/** The real library's marker for an unknown count (itemsBefore, itemsAfter, jumpThreshold). */
const val COUNT_UNDEFINED: Int = Int.MIN_VALUE
