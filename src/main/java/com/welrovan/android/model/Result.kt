package com.welrovan.android.model

/** The outcome of a load for the search screens: its status, the data and, for an error, its message. */
data class Result<out T>(val status: Status, val data: T?, val message: String?) {
    enum class Status { SUCCESS, ERROR }

    companion object {
        fun <T> success(data: T): Result<T> = Result(Status.SUCCESS, data, null)
        fun <T> error(message: String, data: T? = null): Result<T> = Result(Status.ERROR, data, message)
    }
}
