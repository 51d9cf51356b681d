package com.android.launcher3.userevent.nano

/** Kinds of user actions logged by the launcher. */
class LauncherLogProto {
    class Action {
        object Touch {
            const val TAP = 0
        }

        /** A command the user gave, such as back or home. */
        interface Command
    }
}
