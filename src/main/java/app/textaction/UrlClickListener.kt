/*
 * Click handler for a cell's text panel; it forwards its bound TextAction to the holder's listener
 * and does nothing while that listener is null.
 */
package app.textaction

import android.view.View

class UrlClickListener(viewHolder: TextActionViewHolder, textAction: TextAction) : View.OnClickListener {
    val viewHolder: TextActionViewHolder
    val textAction: TextAction

    init {
        this.viewHolder = viewHolder
        this.textAction = textAction
    }

    override fun onClick(view: View) {
        viewHolder.listener?.onUrlClick(textAction)
    }
}
