package com.android.quickstep.views

import android.content.Context
import android.widget.FrameLayout
import com.android.launcher3.userevent.nano.LauncherLogProto

/** A task card in the recents view; a tap opens its task. */
class TaskView(context: Context) : FrameLayout(context) {
    var onTaskLaunch: (() -> Unit)? = null

    fun handleTouchAction(touch: Int) {
        if (touch == LauncherLogProto.Action.Touch.TAP) onTaskLaunch?.invoke()
    }
}
