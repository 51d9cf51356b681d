package stream

/** A stream of responses; each received message is handed to onNext. */
open class GrpcStream {
    open fun onNext(message: Any?) {}

    /** Receives the messages of [connection]. */
    class ResponseObserver(val connection: GrpcStream)
}
