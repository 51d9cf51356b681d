/*
 * Drives a mixed search results list in which each item's layout resource doubles as its view
 * type. getItemViewType returns the LayoutHolder's layoutRes, onCreateViewHolder inflates that
 * layout through data binding and picks the holder for it, and onBindViewHolder pushes the item
 * into the holder only when model and holder types pair up. The theme, custom-chrome flag, click
 * callbacks and searchSource given to the constructor are passed to holders as they are created.
 * Lists are diffed with searchDiffItemCallback.
 */
package ch.android.launcher.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.LayoutHolder
import app.base.SpringViewHolder
import app.newsfeed.NewsHeaderModel
import app.newsfeed.NewsHeaderViewHolder
import ch.android.launcher.search.models.CustomSearchUiModel
import ch.android.launcher.search.viewholders.SearchIxveBexViewHolder
import ch.android.launcher.search.viewholders.SearchTrendingTopicViewHolder
import ch.android.launcher.search.viewholders.SearchViewHolder
import com.android.launcher3.R
import com.android.launcher3.databinding.CellNewsHeaderBinding
import com.android.launcher3.databinding.CellSearchIxveBexBinding
import com.android.launcher3.databinding.CellSearchResultBinding
import com.android.launcher3.databinding.CellSearchTrendingTopicBinding
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.TrendingTopicUiModel

class SearchCommonAdapter(
    private val isDarkTheme: Boolean,
    private val onSearchItemClick: (LayoutHolder, Int) -> Unit,
    private val onItemLongClick: ((CustomSearchUiModel, View) -> Unit),
    private val isCustomChrome: Boolean = false,
    private val searchSource: String
) : ListAdapter<LayoutHolder, RecyclerView.ViewHolder>(searchDiffItemCallback) {

    /**
     * Whatever layoutRes a model reports must be one of the layouts onCreateViewHolder knows, or
     * creating its row throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.layoutRes ?: super.getItemViewType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position)?.let {
            // Header text colour: dark theme with custom chrome uses color_b3ffffff, dark theme
            // without it the dark notification colour, and light theme the light colour whatever
            // isCustomChrome is.
            if (it is NewsHeaderModel && holder is NewsHeaderViewHolder) {
                val textColor = if (holder.isDarkTheme) {
                    if (holder.isCustomChrome) {
                        R.color.color_b3ffffff
                    } else {
                        R.color.fake_notification_text_color_dark_theme
                    }
                } else {
                    R.color.fake_notification_text_color_light_theme
                }
                holder.binding.apply {
                    tvHeader.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            textColor
                        )
                    )
                    headerTitle = it.headerTitle

                    // Applies headerTitle now instead of on the next frame, so a recycled header
                    // does not briefly show its old title.
                    executePendingBindings()
                }
            }
            // Each check needs both the model and the holder type to match; a mismatch, or a
            // divider row in a SpringViewHolder, binds nothing.
            if (it is IxveBex && holder is SearchIxveBexViewHolder) {
                holder.setIxveBex(it)
            }
            if (it is CustomSearchUiModel && holder is SearchViewHolder) {
                holder.setSuggestion(it)
            }
            if (it is TrendingTopicUiModel && holder is SearchTrendingTopicViewHolder) {
                holder.setTopic(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is a layout id here, so the same value picks both the layout inflated and the
        // holder below.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        // Any layout id not listed below throws, so adding a new model layout means adding a
        // branch here.
        return when (viewType) {

            // itemCount is read when this holder is created, so holders made earlier keep the
            // count from their own creation time.
            R.layout.cell_search_popular_word -> SearchIxveBexViewHolder(
                binding as CellSearchIxveBexBinding,
                isDarkTheme,
                isCustomChrome,
                itemCount,
                onSearchItemClick,
            )

            R.layout.cell_search_result -> SearchViewHolder(
                binding as CellSearchResultBinding,
                isDarkTheme,
                itemCount, onSearchItemClick,
                onItemLongClick, searchSource, isCustomChrome
            )

            R.layout.cell_search_trending_topic -> SearchTrendingTopicViewHolder(
                binding as CellSearchTrendingTopicBinding, isDarkTheme, onSearchItemClick
            )

            // The divider has no data to bind and only wraps the inflated root view.
            R.layout.cell_divider -> SpringViewHolder(binding.root)

            R.layout.cell_news_header -> NewsHeaderViewHolder(
                binding as CellNewsHeaderBinding,
                isDarkTheme,
                isCustomChrome
            )

            else -> throw Exception("Unsupported Type")
        }
    }
}
