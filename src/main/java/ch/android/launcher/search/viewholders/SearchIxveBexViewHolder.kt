/*
 * Binds one IxveBex keyword row in the search list and reports taps with the item and its adapter
 * position. setIxveBex stores the item so that the click listener created once in init reads
 * whichever item is currently bound; taps before the first bind are ignored. Colors follow the
 * theme flag, and the text size comes from remote config. The row's position compared with
 * listSize decides whether the separator view shows and what bottom margin the row gets.
 */
package ch.android.launcher.search.viewholders

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.SpringViewHolder
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchIxveBexBinding
import com.welrovan.android.model.IxveBex
import extensions.applyTextStyle
import utils.tint as setTintColor
import remoteconfig.RemoteConfigStore
import app.launcher.ui.setInvisible
import app.launcher.ui.setVisible

class SearchIxveBexViewHolder(
    private val binding: CellSearchIxveBexBinding,
    private val isDarkTheme: Boolean,
    private val isCustomChrome: Boolean = false,
    private val listSize: Int,
    private val onIxveBexClick: (IxveBex, Int) -> Unit,
) : SpringViewHolder(binding.root) {

    private var ixveBex: IxveBex? = null

    /**
     * Only the trending icon takes this color; the text and the other icon use the theme's text
     * color.
     */
    private val searchIconColor by lazy {
        if (isDarkTheme) R.color.color_base_search_hws_icon_one_dark else R.color.color_base_search_hws_icon_one
    }

    private val dp2 by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_2)
    }

    init {
        binding.ixveBex.setOnClickListener {
            ixveBex?.let {
                onIxveBexClick(it, bindingAdapterPosition)
            }
        }
    }


    fun setIxveBex(ixveBex: IxveBex) {
        this.ixveBex = ixveBex

        val textColor = if (isDarkTheme) {
            R.color.fake_notification_text_color_dark_theme
        } else {
            R.color.fake_notification_text_color_light_theme
        }

        val mainColor = textColor
        val variantColor = searchIconColor

        binding.apply {
            tvIxveBex.setTextColor(ContextCompat.getColor(itemView.context, mainColor))
            icon.setTintColor(ContextCompat.getColor(itemView.context, mainColor))
            trendingIcon.setTintColor(ContextCompat.getColor(itemView.context, variantColor))

            tvIxveBex.applyTextStyle(10)

            tvIxveBex.text = ixveBex.keyword

            // The config value is a long, and the textSize setter treats it as scaled pixels.
            tvIxveBex.textSize = RemoteConfigStore.getInstance()
                .getLong("platform_search_screen_font_size_config").toInt().toFloat()

            // listSize is fixed at construction, so this last-row check holds only while the
            // adapter's list keeps that size. Both branches set the margins because a recycled
            // holder keeps the layout params from the row it showed before.
            if (bindingAdapterPosition == listSize - 1) {
                view.setInvisible()
                (binding.ixveBex.layoutParams as RecyclerView.LayoutParams).setMargins(0,
                    0,
                    0,
                    dp2)
            } else {
                view.setVisible()
                (binding.ixveBex.layoutParams as RecyclerView.LayoutParams).setMargins(0, 0, 0, 0)
            }
        }
    }
}
