package util

import android.view.View

/** Shows and hides views. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}

/** Same as [ViewUtils.show], for the views that call it so. */
object AdCallback {
    @JvmStatic
    fun show(view: View) = ViewUtils.show(view)
}

fun View.showView() = ViewUtils.show(this)

fun View.hideView() = ViewUtils.hide(this)
