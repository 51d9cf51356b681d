/*
 * On a long click, marks its page as not hidden and consumes the event.
 */
package app.workspace

import android.view.View

class HideLongClickListener(val controller: HiddenPagesController, val pageNumber: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        controller.setPageHidden(pageNumber, hidden = false)
        return true
    }
}
