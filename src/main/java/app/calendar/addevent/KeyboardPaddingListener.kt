package app.calendar.addevent

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Global layout listener that pads the bottom of the form by the height hidden
 * under the soft keyboard.
 *
 * @param rootView root ConstraintLayout of the event form
 */
class KeyboardPaddingListener(private val rootView: ConstraintLayout) : ViewTreeObserver.OnGlobalLayoutListener {

    private val initialBottomPadding = rootView.paddingBottom

    override fun onGlobalLayout() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        // Height of the root view lying below the visible frame; e.g. a 2000 px view with the
        // frame bottom at 1200 gives 800.
        val heightDiff = rootView.height - r.bottom
        // More than 15% of the view hidden means the keyboard is open
        if (heightDiff > rootView.height * 0.15) {
            // 800 exceeds 15% of 2000 (300), so bottom padding becomes 800; at or below the
            // threshold the original bottom padding is restored.
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                heightDiff
            )
        } else if (rootView.paddingBottom != initialBottomPadding) {
            rootView.setPadding(
                rootView.paddingLeft,
                rootView.paddingTop,
                rootView.paddingRight,
                initialBottomPadding
            )
        }
    }
}
