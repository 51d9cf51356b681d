/*
 * Shows CategoryItem rows in a RecyclerView, each either a pair of category thumbnails with labels
 * or an ad banner. getItemViewType maps ItemType.AD to 2 and every other kind to 1,
 * onCreateViewHolder picks the holder from that number, and onBindViewHolder fills it from the row
 * at the same position. Thumbnail taps are handled by an ActionClickListener given the adapter and
 * the group, and onCategoryClick hands a group to the onItemClick callback. CategoryDiffCallback
 * compares two category lists for DiffUtil.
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

import databinding.AdBinding
import databinding.CategoryBinding

import app.wallpapers.model.ItemType
import app.wallpapers.model.CategoryGroup
import app.wallpapers.model.CategoryItem
import ui.events.ActionClickListener

class AdCategoryAdapter(
    val categories: ArrayList<CategoryItem>,
    private val onItemClick: (CategoryGroup) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getItemCount(): Int = categories.size

    /** A category's thumbnail was tapped (through ui.events.ActionClickListener). */
    fun onCategoryClick(category: CategoryGroup) = onItemClick(category)

    /**
     * These numbers must match onCreateViewHolder, which builds a category holder for 1 and an ad
     * holder for any other number; every kind except AD gets 1.
     */
    override fun getItemViewType(position: Int): Int =
        when (categories[position].kind) {
            ItemType.AD -> 2
            else -> 1
        }

    inner class CategoryViewHolder(val binding: CategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Read once per holder, on first bind, and used as the Glide corner radius in pixels.
         */
        val spacingPx by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_8)
        }

        /**
         * A null category hides both the label and the thumbnail, so a row with one group shows a
         * single cell. An empty imageUrl skips the load and the image view shows the placeholder.
         */
        fun bindCategory(category: CategoryGroup?, imageView: AppCompatImageView, textView: TextView) {
            if (category != null) {
                if (category.imageUrl.value.isNotEmpty()) {
                    Glide.with(binding.root.context)
                        .load(category.imageUrl.value)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(CenterCrop(), RoundedCorners(spacingPx))
                        .placeholder(R.drawable.ic_glide_place_holder)
                        .into(imageView)

                } else {
                    // Clearing cancels any load still pending from the holder's earlier binding,
                    // so an old image cannot replace the placeholder after the view is recycled.
                    Glide.with(binding.root.context).clear(imageView)
                    imageView.setImageResource(R.drawable.ic_glide_place_holder)
                }
                textView.text = category.name.value
                textView.setVisible()
                imageView.setVisible()
                // The listener is replaced on every bind, so a recycled view reports the category
                // bound to it now.
                imageView.setOnClickListener(ActionClickListener(1, this@AdCategoryAdapter, category))
            } else {
                textView.setGone()
                imageView.setGone()
            }
        }


    }

    class AdCategoryViewHolder(val binding: AdBinding) : RecyclerView.ViewHolder(binding.root) {
        val paddingPx: Int by lazy {
            binding.root.context.resources.getDimensionPixelSize(R.dimen.dp_20)
        }
        /**
         * Padding on the left, top and right only; the bottom edge gets 0.
         */
        val paddingRect: Rect by lazy {
            Rect(paddingPx, paddingPx, paddingPx, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return CategoryViewHolder(
                CategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        return AdCategoryViewHolder(
            AdBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                val category = categories[position]

                // Only the first two groups are shown: a row with one group gets null here for the
                // second cell, which bindCategory hides, and groups past index 1 are never bound.
                val categoryItem1 = category.groups.getOrNull(0)
                val categoryItem2 = category.groups.getOrNull(1)

                holder.bindCategory(categoryItem1, holder.binding.thumbnail1, holder.binding.category1)
                holder.bindCategory(categoryItem2, holder.binding.thumbnail2, holder.binding.category2)
            }

            is AdCategoryViewHolder -> {
                val categoryItem = categories[position]
                // This branch runs only for AD rows, since only view type 2 creates this holder;
                // the row's ad field is handed on with the padding.
                AdBannerHelper.bindAdWithMargins(
                    holder.binding.adContainer,
                    holder.paddingRect,
                    categoryItem.ad
                )
            }
        }
    }

    class CategoryDiffCallback(
        private val oldCategories: List<CategoryItem>,
        private val newCategories: List<CategoryItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldCategories.size
        override fun getNewListSize(): Int = newCategories.size

        /**
         * Equality of the whole CategoryItem decides identity; pairs that differ are reported to
         * DiffUtil as a removal plus an insertion rather than as a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldCategories[oldItemPosition] == newCategories[newItemPosition]
        }

        /**
         * DiffUtil asks this only for pairs areItemsTheSame matched, and a true result means the
         * row is not rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldCategory = oldCategories[oldItemPosition]
            val newCategory = newCategories[newItemPosition]
            return oldCategory.kind == newCategory.kind

        }
    }
}
