package com.app.retrofit.network.response

/**
 * The kinds of failure a network call ends in; each carries its [ErrorModel].
 */
sealed class Failure(override val errorModel: ErrorModel) : IFailure {
    /** The server answered with an HTTP error status. */
    class HttpErrors(errorModel: ErrorModel) : Failure(errorModel)

    /** The call timed out. */
    class Timeout(errorModel: ErrorModel) : Failure(errorModel)

    /** The host name could not be resolved. */
    class UnknownHost(errorModel: ErrorModel) : Failure(errorModel)

    /** Any other I/O failure. */
    class Network(errorModel: ErrorModel) : Failure(errorModel)

    /** The response could not be read as the expected data. */
    class Data(errorModel: ErrorModel) : Failure(errorModel)

    /** Everything else. */
    class Other(errorModel: ErrorModel) : Failure(errorModel)
}
