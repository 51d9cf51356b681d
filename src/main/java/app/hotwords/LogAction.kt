package app.hotwords

/**
 * The constructor string is unused and invoke discards every message.
 */
class LogAction(s: String) : (String) -> Unit {
    override fun invoke(msg: String) {
        // the message is ignored
    }
}
