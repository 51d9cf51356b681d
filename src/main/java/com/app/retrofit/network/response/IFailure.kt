package com.app.retrofit.network.response

/**
 * What every failure carries: the error model that describes it.
 */
interface IFailure {
    val errorModel: ErrorModel
}
