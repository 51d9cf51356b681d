/*
 * Passes already-completed Deferreds to useCaseInvokeCoroutine. An Either.Error holding a Timeout
 * must reach only the failure callback, with its message and exception. An Either.Success must
 * reach only the success callback, with its list.
 */
package app.usecase

import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.ErrorModel
import com.app.retrofit.network.response.Failure
import com.app.retrofit.network.response.IFailure
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class UseCaseInvokeCoroutineTest {

    @Test
    fun aFailedCallReachesOnlyTheFailureCallbackAndASuccessOnlyTheSuccessCallback() = runBlocking {
        var failure: IFailure? = null
        var success: Any? = null

        // The assertions show that the message becomes errorMessage and the throwable becomes
        // exception on the model.
        val timedOut = Failure.Timeout(ErrorModel(message = "timeout", throwable = java.net.SocketTimeoutException()))
        useCaseInvokeCoroutine(CompletableDeferred(Either.Error(timedOut)), { failure = it }, { success = it })
        assertEquals("timeout", failure?.errorModel?.errorMessage)
        assertEquals(true, failure?.errorModel?.exception is java.net.SocketTimeoutException)
        assertNull(success)

        // Only failure is reset, because success is still null after the first call.
        failure = null
        useCaseInvokeCoroutine(CompletableDeferred(Either.Success(listOf("a", "b"))), { failure = it }, { success = it })
        assertEquals(listOf("a", "b"), success)
        assertNull(failure)
    }
}
