package common

/** The key of a cached palette: the colour it was built on and how many colours it holds. */
data class CacheKey(val color: Int, val count: Int)
