// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (its state and decision fields, the active
// state marker and a state with a cancel handler), under the short names that weather/icons/WeatherIcons.kt
// uses.
package suspension

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

class CancellableResumable<T>(val resumeMode: Int, val delegate: Continuation<T>) {
    @Volatile
    @JvmField
    var state: Any? = ContinuationMarkers.ACTIVE

    @Volatile
    @JvmField
    var decision: Int = 0

    /** Drops the cancel handler of the current state. */
    fun detach() {
        (state as? ContinuationState)?.handler = null
    }

    companion object {
        @JvmStatic
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableResumable::class.java, Any::class.java, "state")

        @JvmStatic
        val decisionUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CancellableResumable::class.java, "decision")
    }
}

class ContinuationState(var handler: ((Throwable?) -> Unit)?)

object ContinuationMarkers {
    @JvmField
    val ACTIVE = Any()
}
