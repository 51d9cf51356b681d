// Stand-in for the piece of datatransport's SQLite event store (not served) that the merged
// listener classes call: the store's clock and a database operation.
package eventstore

class EventLogStore(val clock: Clock) {
    fun interface Clock {
        fun now(): Long
    }

    fun interface Operation<T, R> {
        fun apply(t: T): R
    }
}
