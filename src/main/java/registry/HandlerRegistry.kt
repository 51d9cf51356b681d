package registry

import handlers.DefaultHandler

/** Process-wide main-thread handler, set by the application at start. */
object HandlerRegistry {
    @JvmStatic
    var handler: DefaultHandler? = null
}
