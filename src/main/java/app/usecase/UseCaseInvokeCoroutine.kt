package app.usecase

import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure
import kotlinx.coroutines.Deferred

// Awaits the result and hands it to the failure or success callback
suspend fun useCaseInvokeCoroutine(deferred: Deferred<Either<IFailure, Any>>, onFailure: (IFailure) -> Unit, onSuccess: (Any) -> Unit) {
    // Suspends until the deferred completes; if it failed or was cancelled, await rethrows and
    // neither callback runs.
    deferred.await().either(onFailure, onSuccess)
}
