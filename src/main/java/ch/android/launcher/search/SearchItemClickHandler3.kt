/*
 * Wraps NewSearchActivity.onSearchItemClick as a function object that forwards the item and
 * position.
 */
package ch.android.launcher.search

import com.welrovan.android.base.BaseListItem

internal class SearchItemClickHandler3(private val activity: NewSearchActivity) :
    (BaseListItem, Int) -> Unit {
    override fun invoke(item: BaseListItem, position: Int) =
        activity.onSearchItemClick(item, position)
}
