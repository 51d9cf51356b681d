/*
 * Shows search suggestions in a RecyclerView, using each LayoutHolder's layoutRes as its view
 * type. onCreateViewHolder turns that type into a word row or an app row, and onBindViewHolder
 * fills the row only when the item's class matches the holder. Word rows share one binding and one
 * divider rule. App rows draw the icon from AppInfo and may ask the icon cache for a better one in
 * the background. Clicks and long presses go back through the SearchVariantListener given at
 * construction.
 */
package ch.android.launcher.search.variant

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.LayoutHolder
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import ch.android.launcher.search.models.AppIconModel
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.AppInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.R
import com.android.launcher3.databinding.ItemSearchVariantAppBinding
import com.android.launcher3.databinding.ItemSearchVariantWordBinding
import com.android.launcher3.graphics.DrawableFactory
import com.android.launcher3.icons.IconCache
import com.welrovan.android.model.IxveBex

class SearchVariantAdapter(val listener: SearchVariantListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced whole by updateList; holder positions and the divider rule index into this list.
     */
    private var list = emptyList<LayoutHolder>()
    /**
     * When true, every word row hides its divider. It is read only during binding, so a change
     * shows once rows are bound again.
     */
    var isVariantTwo = false
    private var mIconLoadRequest: IconCache.IconLoadRequest? = null

    companion object {
        private const val TAG: String = "SearchVariantAdapter"
    }

    override fun getItemCount(): Int = list.size

    /**
     * Returns the layout resource id itself, so every item whose layoutRes is cell_search_result
     * gets a SearchViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].layoutRes
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Each branch checks the item's class before the cast, so a mismatched item is skipped
        // instead of throwing ClassCastException.
        when (holder) {
            is HotWordsViewHolder -> {
                if (list[position] is IxveBex) {
                    holder.bind(list[position] as IxveBex)
                }
            }
            is SearchViewHolder -> {
                if (list[position] is CustomSearchUiModel) {
                    holder.bind(list[position] as CustomSearchUiModel)
                }
            }
            is AppViewHolder -> {
                if (list[position] is AppIconModel) {
                    holder.bind(list[position] as AppIconModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both word layouts and any unlisted view type inflate the same word binding; only the
        // holder class differs, and it decides which model type bind accepts.
        return when (viewType) {
            R.layout.cell_search_popular_word -> {
                val view = ItemSearchVariantWordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HotWordsViewHolder(view)
            }
            R.layout.cell_search_result -> {
                val view = ItemSearchVariantWordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SearchViewHolder(view)
            }
            R.layout.item_search_variant_app -> {
                val view = ItemSearchVariantAppBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AppViewHolder(view)
            }
            else -> {
                val view = ItemSearchVariantWordBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HotWordsViewHolder(view)
            }
        }
    }

    /**
     * Keeps the given list object and rebinds every row with no diffing, so even a small change
     * redraws the whole list.
     */
    fun updateList(newList: List<LayoutHolder>) {
        list = newList
        notifyDataSetChanged()
    }

    open inner class BaseViewHolder(private val binding: ItemSearchVariantWordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Hides the divider under the last row, or under every row in variant two. For a list of 3
         * items, row 2 has no divider while rows 0 and 1 show one.
         */
        open fun handleLastMargin() {
            if (isVariantTwo || bindingAdapterPosition == list.size - 1) {
                setGone(getBinding().divider)
            } else {
                setVisible(getBinding().divider)
            }
        }

        open fun getBinding() = binding
    }

    inner class HotWordsViewHolder(private val binding: ItemSearchVariantWordBinding) :
        BaseViewHolder(binding) {
        /**
         * The click reports the holder's position when tapped, not when bound.
         */
        fun bind(ixveBex: IxveBex) {
            getBinding().title.text = ixveBex.keyword
            getBinding().iconStart.apply {
                setImageResource(ixveBex.variantIconStart)
            }
            getBinding().iconEnd.apply {
                setImageResource(ixveBex.variantIconEnd)
            }
            getBinding().layout.setOnClickListener {
                listener.onItemClick(ixveBex, bindingAdapterPosition)
            }
            handleLastMargin()
        }

        override fun getBinding() = binding
    }

    inner class SearchViewHolder(private val binding: ItemSearchVariantWordBinding) :
        BaseViewHolder(binding) {
        fun bind(model: CustomSearchUiModel) {
            // A styled searchBuilder, when set, wins over the plain searchText.
            when {
                model.searchBuilder != null -> {
                    getBinding().title.text = model.searchBuilder
                }
                else -> {
                    getBinding().title.text = model.searchText
                }
            }
            getBinding().iconStart.apply {
                setImageResource(model.variantIconStart)
            }
            getBinding().iconEnd.apply {
                setImageResource(model.variantIconEnd)
            }
            getBinding().layout.setOnClickListener {
                listener.onItemClick(model, bindingAdapterPosition)
            }
            handleLastMargin()

            // Holders are reused, so non-recent rows clear the handler; otherwise a row once bound
            // to a recent search would keep its long-click.
            if (model.isRecentSearch) {
                getBinding().layout.setOnLongClickListener {
                    listener.onItemLongClick(model, getBinding().root);
                    true
                }
            } else {
                getBinding().layout.setOnLongClickListener(null)
            }
        }

        override fun getBinding() = binding
    }

    inner class AppViewHolder(private val binding: ItemSearchVariantAppBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var mIconLoadRequest: IconCache.IconLoadRequest? = null

        fun getBinding() = binding
        fun bind(appIconModel: AppIconModel) {
            // The model's drawable shows at once, then drawAppIcon replaces it with the icon built
            // from appInfo.
            binding.icon.setImageDrawable(appIconModel.iconDrawable)
            binding.title.setText(appIconModel.iconLabel)
            binding.root.setOnClickListener {
                listener.onItemClick(appIconModel, bindingAdapterPosition)
            }
            appIconModel.appInfo.iconBitmap.prepareToDraw()
            drawAppIcon(binding, itemView.context, appIconModel.appInfo)
            // This lambda is the update receiver: when the cache finishes a better icon, it
            // redraws from the same AppInfo.
            loadIcon(itemView.context, {
                drawAppIcon(binding, itemView.context, appIconModel.appInfo)
            }, appIconModel.appInfo)
        }

        private fun drawAppIcon(
            binding: ItemSearchVariantAppBinding, context: Context, info: AppInfo
        ) {
            val fastBitmapDrawable =
                DrawableFactory.INSTANCE.get(context.applicationContext).newIcon(context.applicationContext,
                    info)
            binding.icon.setImageDrawable(fastBitmapDrawable)
        }

        fun loadIcon(
            context: Context, receiver: IconCache.ItemInfoUpdateReceiver?, appInfo: AppInfo
        ) {
            // mIconLoadRequest belongs to this row, so rebinding it cancels only its own pending
            // request.
            if (mIconLoadRequest != null) {
                mIconLoadRequest?.cancel()
                mIconLoadRequest = null
            }

            // Only rows showing a low-res icon start a request; otherwise, or if iconCache is
            // null, mIconLoadRequest stays null.
            if (appInfo.usingLowResIcon()) {
                mIconLoadRequest = LauncherAppState.getInstance(context).iconCache
                    ?.updateIconInBackground(receiver, appInfo)
            }
        }
    }

}
