/*
 * Gives every RecyclerView item the same fixed margin, horizontally on its left and right and
 * vertically on its top and bottom.
 */
package app.bundle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val horizontalSpacing: Int, private val verticalSpacing: Int) :
    RecyclerView.ItemDecoration() {
    /**
     * Each item gets the offset on all four sides, so two neighbouring items end up separated by
     * twice the spacing; with horizontalSpacing 8, for example, the gap between them is 16 px.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        outRect.top = verticalSpacing
        outRect.bottom = verticalSpacing
    }
}
