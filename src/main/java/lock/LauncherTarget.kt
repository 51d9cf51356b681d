package lock

/** Where a choice applies: the home screen or the lock screen. */
enum class LauncherTarget {
    HOME, LOCK, LOCK_AND_HOME
}
