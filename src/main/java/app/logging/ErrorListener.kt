package app.logging

/** Receives the app's log lines and caught errors, to pass them on to a crash reporter. */
interface ErrorListener {
    fun log(message: String)

    fun logException(throwable: Throwable?)

    fun onError(throwable: Throwable) = logException(throwable)
}
