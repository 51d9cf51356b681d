/*
 * Feeds DiffUtil from two row lists that are set before diffing. Rows match when their view types
 * are equal, and their contents match when their variable maps are equal entry by entry.
 */
package app.ui.binding

import androidx.recyclerview.widget.DiffUtil

/** Compares two lists of rows: the same layout and the same binding variables. */
class EventDiffCallback : DiffUtil.Callback() {
    var oldItems: MutableList<BindingItem> = mutableListOf()
    var newItems: MutableList<BindingItem> = mutableListOf()

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].viewType == newItems[newItemPosition].viewType

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].variables == newItems[newItemPosition].variables
}
