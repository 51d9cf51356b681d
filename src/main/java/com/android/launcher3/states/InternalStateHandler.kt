package com.android.launcher3.states

import com.android.launcher3.Launcher

/** Written from its caller (app.gesture2.GestureStateHandler): work handed to the launcher once it is up. */
abstract class InternalStateHandler {
    /** Runs with the launcher; true when the handler was used. */
    abstract fun init(launcher: Launcher, alreadyOnHome: Boolean): Boolean
}
