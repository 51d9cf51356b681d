package ch.android.launcher

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.android.launcher3.Launcher
import gesture.GestureController

/** The launcher activity that the manifest declares for HOME: the Lawnchair flavour of [Launcher]. */
open class LawnchairLauncher : Launcher() {
    val gestureController by lazy { GestureController(this) }

    private var overlay: View? = null

    /** An empty view in the drag layer that gestures place over the view they start from. */
    fun overlayView(): View = overlay ?: View(this).also {
        dragLayer.addView(it, FrameLayout.LayoutParams(0, 0))
        overlay = it
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean =
        gestureController.onTouchEvent(ev) || super.dispatchTouchEvent(ev)

    companion object {
        /** The icon of the item whose icon is being edited (EditIconActivity shows it). */
        @JvmStatic
        var currentEditIcon: Drawable? = null
    }
}
