package com.android.launcher3.userevent.nano

/** Kinds of user actions logged by the launcher. */
class LauncherLogProto {
    class Action {
        object Touch {
            const val TAP = 0
        }
    }

    /** Where a launched item sat; number is the value logged. */
    enum class ContainerType(val number: Int) {
        ALLAPPS(4)
    }
}
