/*
 * Tells the search list's ListAdapter which rows are the same item and whether their content
 * changed, for the four model types SearchCommonAdapter binds. Each type has its own key for
 * identity, and content is compared with equals. Pairs of different types, or types not listed,
 * never match, so DiffUtil treats them as a removal plus an insertion.
 */
package ch.android.launcher.search.adapter

import androidx.recyclerview.widget.DiffUtil
import app.base.LayoutHolder
import app.newsfeed.NewsHeaderModel
import ch.android.launcher.search.models.CustomSearchUiModel
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.TrendingTopicUiModel

val searchDiffItemCallback = object : DiffUtil.ItemCallback<LayoutHolder>() {
    override fun areContentsTheSame(oldItem: LayoutHolder, newItem: LayoutHolder): Boolean {
        // For the listed types both branches come down to equals once the types match; any other
        // pair is reported as changed.
        return if (oldItem is NewsHeaderModel && newItem is NewsHeaderModel) {
            oldItem == newItem
        } else ((oldItem is IxveBex && newItem is IxveBex) ||
                (oldItem is CustomSearchUiModel && newItem is CustomSearchUiModel) ||
                (oldItem is TrendingTopicUiModel && newItem is TrendingTopicUiModel))
                && oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LayoutHolder, newItem: LayoutHolder): Boolean {

        // Keys per type: header title, IxveBex id, search text and topic name; two different
        // entries sharing a key are treated as one item that changed.
        val oldId: String?
        val newId: String?

        when {
            oldItem is NewsHeaderModel && newItem is NewsHeaderModel -> {
                oldId = oldItem.headerTitle
                newId = newItem.headerTitle
            }

            oldItem is IxveBex && newItem is IxveBex -> {
                oldId = (oldItem).id
                newId = (newItem).id
            }

            oldItem is CustomSearchUiModel && newItem is CustomSearchUiModel -> {
                oldId = (oldItem).searchText
                newId = (newItem).searchText
            }

            oldItem is TrendingTopicUiModel && newItem is TrendingTopicUiModel -> {
                oldId = (oldItem).name
                newId = (newItem).name
            }

            else -> return false
        }
        // If both keys are null they compare equal, so two same-type items with null keys count as
        // the same item.
        return oldId == newId
    }
}
