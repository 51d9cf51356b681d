/*
 * Shows WallpaperItem rows in a RecyclerView, each either up to two WpRawCategory thumbnails or an
 * ad banner. getItemViewType maps ItemType.AD to 2 and every other type to 1, onCreateViewHolder
 * inflates a category holder for 1 and an ad holder otherwise, and onBindViewHolder fills the
 * holder from the row at that position. Tapping a thumbnail passes its category straight to
 * onCategoryClick. Category labels are hidden on every bind, so rows show images only.
 * WallpaperDiffCallback compares two item lists for DiffUtil.
 */
package app.wallpaper.ui

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ads3.AdBannerHelper
import app.launcher.ui.setGone
import app.launcher.ui.setVisible

import com.android.launcher3.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welrovan.android.wallpapers.data.models.WpRawCategory

import databinding.AdBinding
import databinding.CategoryBinding

import app.wallpapers.model.ItemType
import app.wallpapers.model.WallpaperItem

class WallpaperCategoryAdapter(
    val categories: ArrayList<WallpaperItem>,
    private val onCategoryClick: (WpRawCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun getItemCount() = categories.size

    /**
     * Must agree with onCreateViewHolder, which treats 1 as a category row and any other number as
     * an ad row.
     */
    override fun getItemViewType(position: Int): Int =
        when (categories[position].itemType) {
            ItemType.AD -> 2
            else -> 1
        }


    inner class WallpaperCategoryViewHolder(val binding: CategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Looked up once per holder on first bind and used as the rounded-corner radius in pixels.
         */
        val spacingPx by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_8)
        }

        /**
         * A null category hides the thumbnail, so a row with one category shows a single cell. An
         * empty imageThumb skips the load and the image view shows the placeholder.
         */
        fun bindCategory(
            category: WpRawCategory?,
            imageView: AppCompatImageView,
            textView: TextView
        ) {
            // Hidden before the null check, so the label stays gone for both null and present
            // categories and no name is ever written to it.
            textView.setGone()
            if (category != null) {
                if (category.imageThumb.isNotEmpty()) {
                    Glide.with(binding.root.context)
                        .load(category.imageThumb)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(CenterCrop(), RoundedCorners(spacingPx))
                        .placeholder(R.drawable.ic_glide_place_holder)
                        .into(imageView)
                } else {
                    // Cancels any load still pending from this view's previous binding, so a
                    // recycled cell cannot show an old thumbnail over the placeholder.
                    Glide.with(binding.root.context).clear(imageView)
                    imageView.setImageResource(R.drawable.ic_glide_place_holder)
                }
                // Set on every bind so a recycled view calls back with the category bound now, not
                // an earlier one.
                imageView.setOnClickListener { onCategoryClick(category) }
                imageView.setVisible()
            } else {
                imageView.setGone()
            }
        }

    }

    class WallpaperAdViewHolder(val binding: AdBinding) : RecyclerView.ViewHolder(binding.root) {
        val paddingPx: Int by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_20)
        }
        /**
         * Padding on the left, top and right; the bottom is 0.
         */
        val paddingRect: Rect by lazy {
            Rect(paddingPx, paddingPx, paddingPx, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return WallpaperCategoryViewHolder(
                CategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        return WallpaperAdViewHolder(
            AdBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is WallpaperCategoryViewHolder -> {
                val category = categories[position]

                // getOrNull keeps short lists from throwing: with one category the second cell
                // gets null and is hidden, and entries past index 1 are not shown.
                val categoryItem1 = category.categoryList.getOrNull(0)
                val categoryItem2 = category.categoryList.getOrNull(1)

                holder.bindCategory(
                    categoryItem1,
                    holder.binding.thumbnail1,
                    holder.binding.category1
                )

                holder.bindCategory(
                    categoryItem2,
                    holder.binding.thumbnail2,
                    holder.binding.category2
                )

            }

            is WallpaperAdViewHolder -> {
                val categoryItem = categories[position]
                // Runs only for AD rows, since only view type 2 creates this holder; the row's
                // adModel is bound with the padding.
                AdBannerHelper.bindAdWithMargins(
                    holder.binding.adContainer,
                    holder.paddingRect,
                    categoryItem.adModel
                )
            }
        }
    }


    class WallpaperDiffCallback(
        private val oldCategories: List<WallpaperItem>,
        private val newCategories: List<WallpaperItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldCategories.size
        override fun getNewListSize(): Int = newCategories.size

        /**
         * Rows match when the whole WallpaperItem is equal, but contents are compared only
         * by item type.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldCategories[oldItemPosition] == newCategories[newItemPosition]
        }

        /**
         * Reached only for pairs areItemsTheSame matched; returning true tells DiffUtil the row
         * needs no rebind.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCategory = oldCategories[oldItemPosition]
            val newCategory = newCategories[newItemPosition]
            return oldCategory.itemType == newCategory.itemType

        }
    }
}
