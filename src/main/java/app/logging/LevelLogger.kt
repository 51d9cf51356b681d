package app.logging

import java.util.logging.Level

/** Writes messages at a java.util.logging level. */
interface LevelLogger {
    fun log(level: Level, msg: String)

    fun logWithThrowable(level: Level, msg: String?, throwable: Throwable?)
}
