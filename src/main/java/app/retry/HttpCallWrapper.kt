/*
 * Wraps a suspending network call so that cancellation is the only exception that escapes. The
 * result is Either.Success with the mapped value or Either.Error holding a Failure kind.
 * retryApiCall runs the call, classifies any exception, and calls itself again with the attempt
 * count raised. retryWithDefaults starts at attempt one of three, and the HttpCallWrapper object
 * forwards to it under other parameter names.
 */
package app.retry

import retrofit2.HttpException
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.ErrorModel
import com.app.retrofit.network.response.Failure
import com.app.retrofit.network.response.IFailure
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs apiCall on the IO dispatcher and turns any thrown exception except cancellation (rethrown)
 * into a Failure; currentAttempt counts this call.
 */
suspend fun <T, X> retryApiCall(
    maxAttempts: Int,
    currentAttempt: Int,
    apiCall: suspend () -> T,
    transform: (T) -> X
): Either<IFailure, X> {
    val result = try {
        // transform runs after the IO switch returns, still inside the try, so any exception it
        // throws is classified too.
        Either.Success(transform(withContext(Dispatchers.IO) { apiCall() }))
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        // Order matters: SocketTimeoutException and UnknownHostException are subclasses of
        // IOException, so they must be tested before the general IOException branch.
        when (exception) {
            is HttpException -> Either.Error(Failure.HttpErrors(ErrorModel(exception.response()?.errorBody()?.string().toString(), exception.localizedMessage)))
            is SocketTimeoutException -> Either.Error(Failure.Timeout( ErrorModel(message = exception.localizedMessage, throwable = exception)))
            is UnknownHostException -> Either.Error(Failure.UnknownHost(ErrorModel(message = exception.localizedMessage, throwable = exception)))
            is IOException -> Either.Error(Failure.Network(ErrorModel(message = exception.localizedMessage)))
            is JsonDataException -> Either.Error(Failure.Data( ErrorModel(message = exception.localizedMessage, throwable = exception)))
            else -> Either.Error(Failure.Other(ErrorModel(message = exception.localizedMessage)))
        }
    }

    // Only HTTP errors are retried, until maxAttempts is reached
    if (result is Either.Error) {
        val err = result.errorVal
        // With maxAttempts 3 and a start at 1, attempts 1 and 2 recurse and attempt 3 returns its
        // error. That makes at most three calls, with no delay between them.
        if (err is Failure.HttpErrors && currentAttempt < maxAttempts) {
            return retryApiCall(maxAttempts, currentAttempt + 1, apiCall, transform)
        }
    }

    return result
}

suspend fun <T, X> retryWithDefaults(
    apiCall: suspend () -> T,
    transform: (T) -> X
): Either<IFailure, X> {
    return retryApiCall(
        maxAttempts = 3,
        currentAttempt = 1,
        apiCall = apiCall,
        transform = transform
    )
}

/**
 * The same call for callers that write HttpCallWrapper.retryWithDefaults(call = ..., map = ...).
 */
object HttpCallWrapper {
    /**
     * Forwards to the top-level function through its qualified name; an unqualified call would
     * resolve to this member itself.
     */
    suspend fun <T, X> retryWithDefaults(call: suspend () -> T, map: (T) -> X): Either<IFailure, X> =
        app.retry.retryWithDefaults(call, map)
}
