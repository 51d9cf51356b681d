/*
 * Runs a suspend action 500 ms later on a lifecycle scope; each new debounce call cancels the
 * pending one, so a burst runs only its last action.
 */
package app.core

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoroutineScopeDebouncer(private val scope: LifecycleCoroutineScope) {

    private val delayMillis = 500L
    private var job: Job? = null

    fun debounce(action: suspend () -> Unit) {
        job?.cancel()
        job = scope.launch {
            delay(delayMillis)
            action()
        }
    }
}
