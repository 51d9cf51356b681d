package callbacks

/** A change callback without arguments (the launcher settings' onChange). */
typealias Action = () -> Unit
