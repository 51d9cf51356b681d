package app.inject

/** Supplies one value on request. */
interface ValueProvider {
    fun get(): Any?
}
