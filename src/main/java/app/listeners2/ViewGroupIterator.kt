/*
 * Iterates over a ViewGroup's direct children starting at the given index. childCount is read live
 * on every check, so adding or removing children during iteration shifts the positions.
 */
package app.listeners2

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(
    val viewGroup: ViewGroup,
    var index: Int,
) : ListIterator<View> {

    override fun hasNext(): Boolean = index < viewGroup.childCount

    override fun hasPrevious(): Boolean = index > 0

    override fun next(): View {
        return viewGroup.getChildAt(index++)!!
    }

    override fun nextIndex(): Int = index

    override fun previous(): View = viewGroup.getChildAt(--index)!!

    override fun previousIndex(): Int = index - 1
}
