package com.app.retrofit.network.response

import com.app.retrofit.network.response.Either.Error
import com.app.retrofit.network.response.Either.Success

/**
 * The result of a call: Error holds the failure (left), Success the value (right).
 */
sealed class Either<out L, out R> {
    data class Error<out L>(val errorVal: L) : Either<L, Nothing>()

    data class Success<out R>(val successVal: R) : Either<Nothing, R>()

    /**
     * Hands the failure to [fnL] or the value to [fnR] and returns what that one returns.
     */
    fun isSuccess(): Boolean = this is Success

    fun successValue(): R? = (this as? Success)?.successVal

    fun either(fnL: (L) -> Any, fnR: (R) -> Any): Any = when (this) {
        is Error -> fnL(errorVal)
        is Success -> fnR(successVal)
    }
}

/**
 * Failure carrying a default ErrorModel.
 */
fun getUnitFailure(): Either.Error<Failure.Other> {
    val other = Failure.Other(ErrorModel())
    return Error(other)
}

fun getUnitSuccess(): Either.Success<Unit> = Success(Unit)


/**
 * The transformation runs only on Success, and Error is returned unchanged.
 */
fun <L, R, T> Either<out L, out R>.toDomain(transformation: (R) -> T): Either<L, T> = when (this) {
    is Error   -> this
    is Success -> Success(transformation(this.successVal))
}
