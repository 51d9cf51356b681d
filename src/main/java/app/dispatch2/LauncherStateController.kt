package app.dispatch2

import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState

/** Written from its caller (DispatchTask kind 0): a launcher state change waiting to be applied. */
class LauncherStateController(@JvmField val launcher: Launcher) {
    @JvmField
    var pendingState: LauncherState? = null
}
