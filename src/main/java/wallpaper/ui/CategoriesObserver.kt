/*
 * Replaces the category adapter's rows with a new list and notifies only the rows that changed.
 */
package wallpaper.ui

import androidx.recyclerview.widget.DiffUtil
import app.wallpaper.ui.AdCategoryAdapter
import app.wallpapers.model.CategoryItem

/** Puts the loaded category rows into the categories screen's list. */
class CategoriesObserver(private val fragment: WallpaperHomeFragment) : (List<CategoryItem>) -> Unit {
    override fun invoke(rows: List<CategoryItem>) {
        val adapter = fragment.adapter
        // The diff compares a copy of the old rows taken before the clear. It is dispatched only
        // after the list is refilled, so the notifications match the adapter's new contents.
        val diff = DiffUtil.calculateDiff(AdCategoryAdapter.CategoryDiffCallback(adapter.categories.toList(), rows))
        adapter.categories.clear()
        adapter.categories.addAll(rows)
        diff.dispatchUpdatesTo(adapter)
    }
}
