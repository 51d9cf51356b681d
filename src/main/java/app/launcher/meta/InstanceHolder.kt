package app.launcher.meta

/**
 * Keeps the one instance per process that [creator] builds from its argument (a context, which the
 * creators turn into the application context); the first getInstance builds it.
 */
open class InstanceHolder<out T, in A>(private val creator: (Any?) -> Any?) {
    private var instance: Any? = null
    private var builtFrom: Any? = null

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getInstance(arg: A): T {
        val key = (arg as? android.content.Context)?.applicationContext ?: arg
        if (instance == null || builtFrom !== key) {
            instance = creator(arg)
            builtFrom = key
        }
        return instance as T
    }
}
