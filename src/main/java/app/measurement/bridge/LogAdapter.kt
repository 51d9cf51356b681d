/*
 * One class plays several roles picked by kind, and each method casts delegate to the type its
 * role needs. As a logger, delegate is the Android log tag, and java.util.logging levels map onto
 * android.util.Log priorities. As a collector, delegate is a string list that toString prints. As
 * a provider, it unwraps a ValueProvider. With a MeasurementService, it checks the scheduler
 * thread. Each environment getter throws NullPointerException.
 */
package app.measurement.bridge

import analytics4.AnalyticsEventDao
import android.content.Context
import android.util.Log
import app.config.ComponentConfig
import app.inject.ValueProvider
import app.logging.LevelLogger
import app.provided.ProvidedComponent
import app.timeutil.TimeSource
import com.google.android.gms.common.internal.Preconditions
import java.util.logging.Level

/**
 * Multi-purpose adapter; [kind] tells which role the instance plays:
 * 0 wraps a [MeasurementService], 2 wraps an [AnalyticsEventDao], 3 collects strings for [toString],
 * any other value wraps the given [delegate] (a log tag or a [ValueProvider]).
 */
class LogAdapter(val delegate: Any, val kind: Int) : MeasurementEnvironment, ValueProvider, LevelLogger {

    constructor() : this(ArrayList<String>(), 3)

    constructor(service: MeasurementService) : this(Preconditions.checkNotNull(service), 0)

    constructor(eventDao: AnalyticsEventDao) : this(eventDao, 2)

    override fun getConfig(): ComponentConfig {
        throw NullPointerException()
    }

    override fun logWithThrowable(level: Level, msg: String?, throwable: Throwable?) {
        // Level.OFF means no output, so it is skipped. The identity check matches only the shared
        // OFF constant.
        if (level !== Level.OFF) {
            val tag: String = delegate as String
            Log.println(
                toAndroidPriority(level), tag,
                StringBuilder().append(msg).append("\n").append(Log.getStackTraceString(throwable)).toString()
            )
        }
    }

    override fun log(level: Level, msg: String) {
        if (level !== Level.OFF) {
            Log.println(toAndroidPriority(level), delegate as String, msg)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun appendValue(arg: Any?) {
        val values: ArrayList<String> = delegate as ArrayList<String>
        // A null argument is stored as the text null.
        values.add(arg.toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun appendKeyValue(value: Any?, key: String?) {
        val values: ArrayList<String> = delegate as ArrayList<String>
        // Stored as key=value, so key count with value 3 becomes count=3.
        values.add("$key=$value")
    }

    fun checkSchedulerThread() {
        val scheduler = (delegate as MeasurementService).scheduler
        // The scheduler must be initialized before its thread is checked, so the order of these
        // two calls matters.
        MeasurementService.checkInitialized(scheduler)
        scheduler.checkThread()
    }

    override fun toString(): String {
        return when (this.kind) {
            // Only the collector kind prints its list, such as [a, count=3]. Other kinds fall back
            // to the default identity form.
            3 -> (delegate as ArrayList<*>).toString()
            else -> super.toString()
        }
    }

    override fun get(): Any {
        // A null from the wrapped provider becomes a NullPointerException with this message rather
        // than being returned.
        val provided = (delegate as ValueProvider).get() as ProvidedComponent?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return provided
    }

    override fun getContext(): Context {
        throw NullPointerException()
    }

    override fun getClock(): TimeSource {
        throw NullPointerException()
    }

    override fun getLogger(): MeasurementLogger {
        throw NullPointerException()
    }

    override fun getScheduler(): MeasurementScheduler {
        throw NullPointerException()
    }

    companion object {
        /** Maps a java.util.logging level onto an android.util.Log priority. */
        @JvmStatic
        fun toAndroidPriority(logLevel: Level): Int {
            // Thresholds: below 500 (FINER, FINEST) gives 2 (VERBOSE); 500 to 799 (FINE, CONFIG)
            // gives 3 (DEBUG); INFO at 800 gives 4; WARNING at 900 gives 5; 1000 and above
            // (SEVERE) gives 6 (ERROR).
            val levelValue = logLevel.intValue()
            if (levelValue < 800) {
                if (levelValue < 500) {
                    return 2
                }
                return 3
            }

            if (levelValue < 900) return 4
            if (levelValue < 1000) return 5
            return 6
        }
    }
}
