package app.launcher.meta

/** Holds the factory of a process-wide instance (its callers construct it with a MainThreadFunction). */
open class InstanceHolder<T, A>(val creator: (Any?) -> Any?)
