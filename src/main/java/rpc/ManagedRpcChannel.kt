package rpc

/** A channel calls go over; once shut down it takes no more calls. */
class ManagedRpcChannel {
    @Volatile
    var isShutdown = false
        private set

    fun shutdownNow() {
        isShutdown = true
    }
}
