package app.http

/** Told whether an HTTP request succeeded. */
interface HttpListener {
    fun onSuccess()

    fun onFailure()
}
