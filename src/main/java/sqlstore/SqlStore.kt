package sqlstore

/** The event store on SQLite; its callbacks turn one value into another. */
class SqlStore {
    interface Function<T, U> {
        fun apply(input: T): U
    }
}
