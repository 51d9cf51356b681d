/*
 * Creates a single HotwordsEngine lazily on first access, with synchronized initialization.
 */
package app.hotwords

object SdkHolder {
    val instance: HotwordsEngine by lazy { HotwordsEngine() }
}
