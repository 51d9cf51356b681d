package com.app.retrofit.network.response

import com.app.retrofit.network.response.Either.Error
import com.app.retrofit.network.response.Either.Success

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
