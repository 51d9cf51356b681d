package com.android.launcher3.userevent.nano

/** Kinds of user actions logged by the launcher. */
class LauncherLogProto {
    class Action {
        object Touch {
            const val TAP = 0
        }

        /** How a view was dismissed (back, home, ...). */
        class Command(val value: Int)
    }

    /** The controls whose taps are logged. */
    object ControlType {
        const val CLEAR_ALL_BUTTON = 14
    }

    /** Where a launched item sat; number is the value logged. */
    enum class ContainerType(val number: Int) {
        ALLAPPS(4),
        OVERVIEW(12)
    }
}
