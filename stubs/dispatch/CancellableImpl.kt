// Stand-in for kotlinx.coroutines' DispatchedContinuation (internal in the served library) and its
// symbols, under the short names that weather/icons/WeatherIcons.kt uses: a continuation with a
// reusable-wrapper slot that a caller claims.
package dispatch

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

class CancellableImpl(private val delegate: Continuation<Any?>) : Continuation<Any?> by delegate {
    @Volatile
    @JvmField
    var reusable: Any? = null

    companion object {
        @JvmStatic
        val reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableImpl::class.java, Any::class.java, "reusable")
    }
}

object Symbols {
    @JvmField
    val CLAIMED = Any()
}
