package work

/** A finished piece of work, handed with its request to the handler that asked for it. */
class WorkItem {
    interface Callback

    class Request
}
