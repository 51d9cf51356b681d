/*
 * A ClickableSpan that runs the given lambda on tap and turns off underlining. Because
 * updateDrawState does not call super, the default link colour is not applied either.
 */
package app.wallpapers2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class NoUnderlineClickableSpan(private val onClickAction: () -> Unit) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
