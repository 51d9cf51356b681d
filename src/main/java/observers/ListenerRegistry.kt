package observers

/** The listeners told of each new StateSnapshot. */
class ListenerRegistry {
    val listeners = ArrayList<StateSnapshot.Listener>()
}
