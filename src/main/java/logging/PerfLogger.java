/*
 * Gives one lazily created logger per process that wraps the shared LogSink. Every log method does
 * nothing unless the public enabled flag is true, and that flag starts false. Only logError writes
 * output, to the Android error log.
 */
package logging;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {

    public final LogSink delegate;

    public boolean enabled = false;

    public static volatile PerfLogger instance;

    /**
     * Takes or creates the LogSink singleton while holding the LogSink class lock, so two
     * constructors running at once cannot create two sinks.
     */
    public PerfLogger() {
        LogSink logSink;
        synchronized (LogSink.class) {
            if (LogSink.instance == null) {
                LogSink.instance = new LogSink();
            }
            logSink = LogSink.instance;
        }
        this.delegate = logSink;
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second check inside the lock stops two threads from both creating one.
     */
    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void logBlank() {
        if (this.enabled) {
            this.delegate.getClass();
        }
    }

    public final void logDebug(String str, Object... objArr) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, objArr);
            this.delegate.getClass();
        }
    }

    public final void logError(String str, Object... objArr) {
        if (this.enabled) {
            // Arguments are formatted with Locale.ENGLISH, so numbers look the same whatever the
            // device locale.
            String format = String.format(Locale.ENGLISH, str, objArr);
            this.delegate.getClass();
            Log.e("FirebasePerformance", format);
        }
    }

    public final void logInfo(String str, Object... objArr) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, objArr);
            this.delegate.getClass();
        }
    }

    public final void logTrace() {
        if (this.enabled) {
            this.delegate.getClass();
        }
    }

    public final void logWarning(String str, Object... objArr) {
        if (this.enabled) {
            String.format(Locale.ENGLISH, str, objArr);
            this.delegate.getClass();
        }
    }
}
