/*
 * Lets ListAdapter diff TextAction lists. An equal searchTerm marks the same row, and data-class
 * equality decides whether that row is rebound, for example when only the URL changed.
 */
package app.textaction

import androidx.recyclerview.widget.DiffUtil

object TextActionDiff {
    val ITEM_CALLBACK: DiffUtil.ItemCallback<TextAction> = object : DiffUtil.ItemCallback<TextAction>() {
        override fun areItemsTheSame(oldItem: TextAction, newItem: TextAction): Boolean {
            return oldItem.searchTerm == newItem.searchTerm
        }

        override fun areContentsTheSame(oldItem: TextAction, newItem: TextAction): Boolean {
            return oldItem == newItem
        }
    }
}
