package com.app.retrofit.network.response

/**
 * What is known about a failure: an error code (for HTTP errors, the error body), a message and
 * the exception behind it. Every part may be missing.
 */
class ErrorModel(
    val errorCode: String? = null,
    message: String? = null,
    val exception: Exception? = null,
) {
    val errorMessage: String? = message

    /**
     * For callers that name the exception `throwable`; a Throwable that is not an Exception is
     * wrapped in one.
     */
    constructor(errorCode: String? = null, message: String? = null, throwable: Throwable?) :
        this(errorCode, message, throwable as? Exception ?: throwable?.let { Exception(it) })

    override fun toString(): String =
        "ErrorModel(errorCode=$errorCode, errorMessage=$errorMessage, exception=$exception)"
}
