/*
 * On a long click, marks its page as hidden and consumes the event.
 */
package app.workspace

import android.view.View

class ShowLongClickListener(val controller: HiddenPagesController,
                            val pageNumber: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        controller.setPageHidden(pageNumber, hidden = true)
        return true
    }
}
