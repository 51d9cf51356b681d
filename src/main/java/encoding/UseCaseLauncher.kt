package encoding

import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.IFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A use case: [execute] does the work for the params and returns an Either. The launch form (also
 * called invoke and, from Java, encodeInScope) runs it on the IO dispatcher in the given scope and
 * hands the failure or the value to the callbacks on the scope's dispatcher.
 */
abstract class UseCaseLauncher {
    abstract suspend fun execute(params: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(
        scope: CoroutineScope,
        params: Any?,
        onSuccess: (T) -> Unit = {},
        onFailure: (IFailure) -> Unit = {},
    ) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { execute(params) } as Either<IFailure, T>
            result.either(onFailure, onSuccess)
        }
    }

    fun <T> invoke(scope: CoroutineScope, value: Any?, onSuccess: (T) -> Unit = {}, onFailure: (IFailure) -> Unit = {}) =
        execute(scope, value, onSuccess, onFailure)

    companion object {
        /** The Java form; [defaults] is the Kotlin default-argument mask, unused. */
        @JvmStatic
        fun <T> encodeInScope(
            useCase: UseCaseLauncher,
            scope: CoroutineScope,
            params: Any?,
            onSuccess: (T) -> Unit,
            onFailure: (IFailure) -> Unit,
            defaults: Int,
        ) = useCase.execute(scope, params, onSuccess, onFailure)
    }
}

/** The launch form as the hotwords SDK calls it on its service. */
fun <T> UseCaseLauncher.encodeInScope(scope: CoroutineScope, params: Any?, onSuccess: (T) -> Unit, onFailure: (IFailure) -> Unit) =
    execute(scope, params, onSuccess, onFailure)
