/*
 * Binds one trending-topic row. It stores the topic for the click listener set up in init, then
 * tints the text and both icons with the same theme-dependent color and shows the topic name. Taps
 * before the first setTopic are ignored because topic is still null.
 */
package ch.android.launcher.search.viewholders

import androidx.core.content.ContextCompat
import app.base.SpringViewHolder
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchTrendingTopicBinding
import com.welrovan.android.model.TrendingTopicUiModel
import extensions.applyTextStyle
import utils.tint as setTintColor

class SearchTrendingTopicViewHolder(
    private val binding: CellSearchTrendingTopicBinding,
    private val isDarkTheme: Boolean,
    private val onItemClick: (TrendingTopicUiModel, Int) -> Unit,
) : SpringViewHolder(binding.root) {

    private var topic: TrendingTopicUiModel? = null

    init {
        binding.trendingTopic.setOnClickListener {
            topic?.let {
                // bindingAdapterPosition is read at tap time, so it reflects moves made since
                // binding and can be RecyclerView.NO_POSITION.
                onItemClick(it, bindingAdapterPosition)
            }
        }
    }


    fun setTopic(topic: TrendingTopicUiModel) {
        this.topic = topic

        val textColor = if (isDarkTheme) {
            R.color.fake_notification_text_color_dark_theme
        } else {
            R.color.fake_notification_text_color_light_theme
        }

        binding.apply {
            tvTopic.setTextColor(ContextCompat.getColor(itemView.context, textColor))
            icon.setTintColor(ContextCompat.getColor(itemView.context, textColor))
            trendingIcon.setTintColor(ContextCompat.getColor(itemView.context, textColor))

            tvTopic.applyTextStyle(10)

            tvTopic.text = topic.name
        }
    }
}
