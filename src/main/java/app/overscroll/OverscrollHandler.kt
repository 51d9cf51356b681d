/*
 * Moves a view with damped overscroll while it is dragged, springs it back to zero translation
 * over 100 ms when the drag ends, and on trigger hands the gesture to a wrapped GestureHandler.
 * Each of the two dimension limits is read lazily on first use. On trigger, the launcher's overlay
 * view is sized and placed over this view's rect in drag-layer coordinates, and a layout is
 * requested. A GestureRunnable posted to the overlay then runs the wrapped handler.
 */
package app.overscroll

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.android.launcher3.R
import com.android.launcher3.touch.OverScroll
import gestures.GestureController
import gestures.GestureHandler

class OverscrollHandler(val view: View, val handler: GestureHandler) : GestureHandler(view.context, null), GestureTarget {
    override val displayName: String
        get() = ""


    val negativeLimit = lazy { view.resources.getDimensionPixelSize(R.dimen.swipe_up_negative_max) }
    val positiveLimit = lazy { view.resources.getDimensionPixelSize(R.dimen.swipe_up_positive_max) }

    override fun onDrag(displacement: Float, velocity: Float) {
        // Negative displacement is damped against the negative limit, and zero or positive
        // displacement against the positive one.
        view.translationY = OverScroll.dampedScroll(
            displacement,
            if (displacement < 0) negativeLimit.value else positiveLimit.value
        )
    }

    override fun onDragStart(start: Boolean) = Unit
    override fun onDragEnd(velocity: Float, fling: Boolean) {
        view.animate()
            .translationY(0f)
            .setDuration(100)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun onGestureTrigger(controller: GestureController, swipeUpView: View?) {
        val viewBounds = Rect()
        val launcher = controller.launcher

        launcher.dragLayer.getViewRectRelativeToSelf(view, viewBounds)

        val left = viewBounds.left
        val top = viewBounds.top
        val width = viewBounds.right - left
        val height = viewBounds.bottom - top
        with(launcher.overlayView().layoutParams as ViewGroup.MarginLayoutParams) {
            this.width = width
            this.height = height
            leftMargin = left
            topMargin = top
        }
        launcher.overlayView().requestLayout()
        launcher.overlayView().post(GestureRunnable(launcher, this, controller))
    }
}
