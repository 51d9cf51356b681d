/*
 * Shows search results as app icon cells whose label is tinted for the theme, whose click reports
 * the row's position and model, and whose icon is drawn at once and redrawn if a better one
 * arrives. onCreateViewHolder wraps an inflated AppIconCellBinding in an ItemHolder, and
 * onBindViewHolder hands the list item to setItem. setItem draws whatever icon the AppInfo holds
 * now, then loadIcon asks the launcher's icon cache for a high-res icon in the background when the
 * current one is low-res. List updates are diffed with searchAppIconDiffUtil.
 */
package ch.android.launcher.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.models.AppIconModel
import com.android.launcher3.AppInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.R
import com.android.launcher3.databinding.AppIconCellBinding
import com.android.launcher3.graphics.DrawableFactory
import com.android.launcher3.icons.IconCache

class SearchAppIconAdapter(
    private val isDarkTheme: Boolean,
    var onIconClick: (Int, AppIconModel) -> Unit
) :
    ListAdapter<AppIconModel, RecyclerView.ViewHolder>(searchAppIconDiffUtil) {
    private val TAG = "SearchAppIconAdapter"
    /**
     * The theme flag comes from the adapter's constructor value, so every holder of one adapter
     * uses the same colours for its whole life.
     */
    inner class ItemHolder(
        var binding: AppIconCellBinding,
        private val isDarkTheme: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        // One per holder: rebinding this row cancels only its own pending background icon load
        private var mIconLoadRequest: IconCache.IconLoadRequest? = null
        /**
         * Runs on every bind, including rebinds of recycled holders, so it resets the label,
         * colour, listener and icon rather than assuming a fresh view.
         */
        fun setItem(appIconModel: AppIconModel) {

            val textColor = if (isDarkTheme) {
                R.color.fake_notification_text_color_dark_theme
            } else {
                R.color.fake_notification_text_color_light_theme
            }

            binding.apply {
                iconLabel.text = appIconModel.iconLabel
                iconLabel.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        textColor
                    )
                )
                // bindingAdapterPosition is read when the click happens, not at bind time, so it
                // follows later moves; it is RecyclerView.NO_POSITION (-1) if the row was removed
                // before the click is handled.
                itemView.setOnClickListener {
                    this@SearchAppIconAdapter.onIconClick(
                        bindingAdapterPosition,
                        appIconModel
                    )
                }
                // Asks Android to upload the bitmap for drawing ahead of time, so the first frame
                // of the cell is less likely to stall.
                appIconModel.appInfo.iconBitmap.prepareToDraw()
                drawAppIcon(this, appIconModel.appInfo, itemView.context)

                // Redraw once the high-res icon has been loaded in the background
                loadIcon(itemView.context, IconCache.ItemInfoUpdateReceiver {
                    drawAppIcon(this, appIconModel.appInfo, itemView.context)
                }, appIconModel.appInfo)
            }
        }

        /**
         * Builds a new drawable from the AppInfo's current icon on every call, which is why the
         * background receiver can call it again to show the high-res icon.
         */
        private fun drawAppIcon(
            binding: AppIconCellBinding,
            info: AppInfo,
            context: Context
        ) {
            val drawable = DrawableFactory.INSTANCE.get(context.applicationContext)
                .newIcon(context.applicationContext, info)
            binding.iconImage.setImageDrawable(drawable)
        }

        /**
         * Must run after the first drawAppIcon so the cell already shows something while the
         * background load is pending.
         */
        fun loadIcon(
            context: Context,
            info: IconCache.ItemInfoUpdateReceiver?,
            appInfo: AppInfo
        ) {
            // A recycled holder may still have a request for the item it showed before; cancelling
            // it keeps that item's icon from landing in this row.
            if (mIconLoadRequest != null) {
                mIconLoadRequest?.cancel()
                mIconLoadRequest = null
            }
            // Already high-res icons need no load, so mIconLoadRequest stays null for them.
            if (appInfo.usingLowResIcon()) {
                mIconLoadRequest = LauncherAppState.getInstance(context).iconCache
                    .updateIconInBackground(
                        info, appInfo
                    )
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).apply {
            val item = getItem(position)
            setItem(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding =
            AppIconCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(itemBinding, isDarkTheme)
    }
}
