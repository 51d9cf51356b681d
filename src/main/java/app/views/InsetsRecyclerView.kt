/*
 * Recycler view whose real padding is the requested padding plus the system insets. Both are
 * tracked separately, so either one can change without undoing the other.
 */
package app.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import ch.android.launcher.views.SpringRecyclerView
import com.android.launcher3.Insettable

open class InsetsRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
        SpringRecyclerView(context, attrs, defStyleAttr), Insettable {
    private val insets = Rect()
    private val padding = Rect()

    override fun setInsets(insets: Rect) {
        // Adds only the change in insets to the current padding: with top padding 60, moving the
        // top inset from 24 to 48 gives 84.
        val dL = insets.left - this.insets.left
        val dT = insets.top - this.insets.top
        val dR = insets.right - this.insets.right
        val dB = insets.bottom - this.insets.bottom
        super.setPadding(paddingLeft + dL, paddingTop + dT, paddingRight + dR, paddingBottom + dB)
        this.insets.set(insets)
    }

    final override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Requested padding uses the same delta scheme, so insets already added stay in place.
        val dL = left - this.padding.left
        val dT = top - this.padding.top
        val dR = right - this.padding.right
        val dB = bottom - this.padding.bottom
        super.setPadding(paddingLeft + dL, paddingTop + dT, paddingRight + dR, paddingBottom + dB)
        this.padding.set(left, top, right, bottom)
    }
}
