/*
 * Binds one search suggestion row and reports taps on it. setSuggestion stores the row's model,
 * colours the text and icons for the theme, bolds the part of the suggestion past the typed prefix
 * and sets a font size from remote config. It also gives the last row a bottom margin and hides
 * its divider. Taps go to onSearchItemClick with the adapter position and log a
 * "search_suggestion_used" event. Long presses reach onItemLongClick only for recent searches.
 * Both listeners do nothing until setSuggestion has stored a model.
 */
package ch.android.launcher.search.viewholders

import app.analytics.SearchFacade
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.SpringViewHolder
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchResultBinding
import com.welrovan.android.model.CustomAnalyticsEvent
import remoteconfig.RemoteConfigStore
import utils.setLineLimit
import utils.tint
import app.launcher.ui.setInvisible
import app.launcher.ui.setVisible

class SearchViewHolder(
    private val binding: CellSearchResultBinding,
    private val isDarkTheme: Boolean,
    private val listSize: Int,
    private val onSearchItemClick: (model: CustomSearchUiModel, position: Int) -> Unit,
    private val onItemLongClick: (model: CustomSearchUiModel, anchorView: View) -> Unit,
    private val searchSource: String? = null,
    private val isCustomChrome: Boolean = false
) : SpringViewHolder(binding.root) {
    /**
     * Set on every bind. While it is null, the click and long-click listeners skip their work.
     */
    private var customSearchUiModel: CustomSearchUiModel? = null
    
    private val longClickListener = View.OnLongClickListener { 
        customSearchUiModel?.let {
            if (it.isRecentSearch) {
               onItemLongClick(it, binding.root)
            }
        }
        // Returning true consumes the long press even when no callback ran, so a long press on a
        // trending row is swallowed rather than passed on.
        true
    }
    
    /**
     * Lazy, so the dimension is read from resources once, on first use by a last-row bind.
     */
    private val dp2 by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_2)
    }

    init {
        itemView.setOnClickListener {
            customSearchUiModel?.let { model ->
                onSearchItemClick(model, bindingAdapterPosition)
                CustomAnalyticsEvent.Event.newEvent("search_suggestion_used").apply {
                    // Recent (history) rows and typed suggestions are told apart in both eventsrc
                    // and strvalue. strvalue2 carries the row position at click time.
                    addProperty("eventsrc", if (customSearchUiModel?.isRecentSearch == true) "Search screen open" else "Search screen typing")
                    addProperty("strvalue", if (customSearchUiModel?.isRecentSearch == true) "history based suggestion" else "search key suggestion")
                    addProperty("strvalue2", bindingAdapterPosition)
                    searchSource?.let {
                        addProperty("search_src", it)
                    }
                }.also {
                    SearchFacade.logCustomEvent(it)
                }
            }
        }
    }

    fun setSuggestion(customSearchUiModel: CustomSearchUiModel) {
        this.customSearchUiModel = customSearchUiModel

        val textColorResId = if (isDarkTheme) {
            R.color.fake_notification_text_color_dark_theme
        } else {
            R.color.fake_notification_text_color_light_theme
        }

        binding.tvSuggestion.setTextColor(
            ContextCompat.getColor(itemView.context, textColorResId)
        )

        val sb = SpannableStringBuilder()
        val userSearchText = customSearchUiModel.userInputString
        val userSearchTextLength = userSearchText.length
        val searchText = customSearchUiModel.searchText

        sb.append(searchText)
        // Bolding is positional. For input "wea" (length 3) and suggestion "weather" (length 7),
        // indices 3 to 7 ("ther") turn bold. With no input, or input at least as long as the
        // suggestion, nothing is bolded.
        if (userSearchTextLength > 0 && userSearchTextLength < searchText.length) {
            //Bolding the appended text
            val bss = StyleSpan(Typeface.BOLD)
            sb.setSpan(bss, userSearchTextLength, searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        with(binding.icon) {
            setImageResource(R.drawable.ic_arrow_hotword)
            tint(ContextCompat.getColor(itemView.context, textColorResId))
        }

        with(binding.iconStart) {
            setImageResource(
                if (customSearchUiModel.isRecentSearch) R.drawable.arrow_forward_history
                else R.drawable.trending_search
            )
            tint(ContextCompat.getColor(itemView.context, textColorResId))
        }

        binding.tvSuggestion.apply {
            
            setLineLimit(10)
            
            // The remote value is truncated before use: 15.7 becomes 15f. The TextView textSize
            // setter reads it as sp.
            textSize = RemoteConfigStore.getInstance()
                .getDouble("platform_search_screen_font_size_config").toInt().toFloat()
        }

        binding.tvSuggestion.text = sb
        
        binding.root.setOnLongClickListener(longClickListener)

        // listSize is fixed when the holder is built, so this test only matches the last row if
        // the list has not changed size since then.
        if (bindingAdapterPosition == listSize - 1) {
            setInvisible(binding.view)
            //Adding the bottom margin for the last item due to ui perspective expectation
            (binding.searchLayout.layoutParams as RecyclerView.LayoutParams).setMargins(
                0, 0, 0, dp2
            )
        } else {
            // Holders are recycled, so a row that was once last must have its divider and zero
            // margin restored here.
            binding.view.setVisible()
            (binding.searchLayout.layoutParams as RecyclerView.LayoutParams).setMargins(
                0, 0, 0, 0
            )
        }
    }
}
