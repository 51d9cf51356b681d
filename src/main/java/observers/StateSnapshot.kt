package observers

/** A state handed to each registered listener. */
class StateSnapshot {
    interface Listener {
        fun onChanged(snapshot: StateSnapshot)
    }
}
