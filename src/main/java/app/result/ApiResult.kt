package app.result

sealed class ApiResult<out R> {

    data class Success<out R>(val data: R) : ApiResult<R>()
    data class Error(val error: ErrorModel) : ApiResult<Nothing>()

    /**
     * Null for Error, but also for a Success holding null, so null alone does not mean failure.
     */
    fun getData(): R?{
       return when(this){
            is Success<R> -> this.data
            is Error -> null
        }
    }

    fun handleResult(
        onSuccess: (R) -> Unit,
        onError: (ErrorModel) -> Unit,
        onLoading: () -> Unit = {}
    ) {
        when (this) {
            is Success<R> -> onSuccess(data)
            is Error -> onError(error)
        }
    }

}

data class ErrorModel(
    val errorBody: String? = null,
    val errorMessage: String? = null,
    val exception: Exception? = null
)
