package listener

import app.wallpapers.state.ErrorType

/** What the error view's retry button does for the error it shows. */
interface ErrorListener {
    fun onRetry()
    fun onImageRetry()
    fun onCancel()

    /** A failed image load retries the image, a hidden error cancels, any other error retries. */
    fun onClick(type: ErrorType) = when (type) {
        ErrorType.IMAGE_LOAD -> onImageRetry()
        ErrorType.NONE -> onCancel()
        else -> onRetry()
    }
}
