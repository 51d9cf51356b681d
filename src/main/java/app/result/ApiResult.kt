/*
 * Wraps an operation's outcome as either data or an ErrorModel, which callers branch on directly
 * or through getData and handleResult.
 */
package app.result

sealed class ApiResult<out R> {

    data class SuccessResult<out R>(val data: R) : ApiResult<R>()
    data class ErrorResult(val error: ErrorModel) : ApiResult<Nothing>()

    @JvmName("dataOrNull")
    fun getData(): R?{
       return when(this){
            is SuccessResult<R> -> this.data
            is ErrorResult -> null
        }
    }

    /**
     * onLoading has a default and no branch calls it.
     */
    fun handleResult(
        onSuccess: (R) -> Unit,
        onError: (ErrorModel) -> Unit,
        onLoading: () -> Unit = {}
    ) {
        when (this) {
            is SuccessResult<R> -> onSuccess(data)
            is ErrorResult -> onError(error)
        }
    }

    companion object {
        /**
         * Static form for Java callers; it passes no onLoading.
         */
        @JvmStatic
        fun <R> handleResult(result: ApiResult<R>, onSuccess: (R) -> Unit, onError: (ErrorModel) -> Unit) =
            result.handleResult(onSuccess, onError)
    }
}

data class ErrorModel(
    val errorBody: String? = null,
    val errorMessage: String? = null,
    val exception: Exception? = null
)

typealias ErrorModel2 = ErrorModel
