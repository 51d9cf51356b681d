package ch.android.launcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.listeners2.DialogTitleInflater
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

    /** Dialog titles are styled as they are inflated (DialogTitleInflater); other views inflate as in AppCompat. */
    override fun onCreate(savedInstanceState: Bundle?) {
        layoutInflater.factory2 = DialogTitleInflater(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
        super.onCreateView(parent, name, context, attrs) ?: delegate.createView(parent, name, context, attrs)

    /** Whether the views' touch of this gesture was cancelled because the gesture controller took it. */
    private var viewsCancelled = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) viewsCancelled = false
        if (!gestureController.onTouchEvent(ev)) return super.dispatchTouchEvent(ev)
        // The views get no more of the gesture: their touch is cancelled once, so an item's pending long-press does not fire.
        if (!viewsCancelled) {
            viewsCancelled = true
            val cancel = MotionEvent.obtain(ev).apply { action = MotionEvent.ACTION_CANCEL }
            super.dispatchTouchEvent(cancel)
            cancel.recycle()
        }
        return true
    }

    companion object {
        /** The icon of the item whose icon is being edited (EditIconActivity shows it). */
        @JvmStatic
        var currentEditIcon: Drawable? = null

        @JvmField
        var enabled = false
    }
}
