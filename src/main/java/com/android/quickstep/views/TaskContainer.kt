package com.android.quickstep.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.LinearLayout
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.PendingAnimation
import com.android.quickstep.RecentsActivity

/** The recents list in [RecentsActivity]: one [TaskView] per task; "clear all" dismisses them together. */
class TaskContainer(val activity: RecentsActivity) : LinearLayout(activity) {
    val taskViewCount: Int get() = childCount

    /** The dismiss animation under way, if any. */
    var pendingAnimation: PendingAnimation? = null

    /** The tasks go once the clear-all animation has played through. */
    fun onClearAllAnimationEnd(onEndListener: PendingAnimation.OnEndListener) {
        pendingAnimation = null
        if (onEndListener.isSuccess) removeAllViews()
    }

    companion object {
        /** Fades the task view out over [duration] ms, as part of [set]. */
        @JvmStatic
        fun addDismissAnimation(view: View, set: AnimatorSet, duration: Long) {
            set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f).setDuration(duration))
        }

        /** Runs the animation; its end listeners hear when it has played through. */
        @JvmStatic
        fun startPendingAnimation(animation: PendingAnimation) {
            animation.anim.addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false
                override fun onAnimationCancel(a: Animator) { cancelled = true }
                override fun onAnimationEnd(a: Animator) = animation.finish(!cancelled, LauncherLogProto.Action.Touch.TAP)
            })
            animation.anim.start()
        }
    }
}
