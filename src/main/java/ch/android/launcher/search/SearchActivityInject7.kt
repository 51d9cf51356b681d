/*
 * Click callback that passes a tapped list item and its position straight to the activity's
 * onSearchItemClick.
 */
package ch.android.launcher.search

import com.welrovan.android.base.BaseListItem

class SearchActivityInject7(private val activity: SearchActivity) : (BaseListItem, Int) -> Unit {
    override fun invoke(item: BaseListItem, position: Int) {
        activity.onSearchItemClick(item, position)
    }
}
