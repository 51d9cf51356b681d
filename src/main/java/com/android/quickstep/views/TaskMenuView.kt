package com.android.quickstep.views

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import com.android.launcher3.AbstractFloatingView

/** The options menu of a task card in recents; it closes by leaving its parent. */
class TaskMenuView(context: Context) : AbstractFloatingView(context, null) {
    override fun handleClose(animate: Boolean) {
        mIsOpen = false
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun isOfType(type: Int): Boolean = false

    override fun onControllerInterceptTouchEvent(ev: MotionEvent): Boolean = false
}
