package app.listeners2

/** Process-wide handler of errors that have no caller left to report to, set by the application at start. */
object DialogStyler {
    @Volatile
    var listener: ((Throwable) -> Unit)? = null
        private set

    @JvmStatic
    fun setListener(listener: (Throwable) -> Unit) {
        this.listener = listener
    }
}
