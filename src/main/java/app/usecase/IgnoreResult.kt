/*
 * Provides a callback that accepts any result, including null, and does nothing with it.
 */
package app.usecase

val IgnoreResult: (Any?) -> Unit = { _: Any? -> }
