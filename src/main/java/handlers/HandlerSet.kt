package handlers

/** A set of handler entries; an entry is told back through its callback. */
class HandlerSet {
    class Entry {
        interface Callback
    }
}
