package util

/** A value computed on request (the index backfiller hands back the documents it processed). */
fun interface AdViewCache<T> {
    fun get(): T
}
