/*
 * Lets DiffUtil match app icons by package name, and redraw a row only when equals reports that
 * the old and new model differ.
 */
package ch.android.launcher.search.adapter

import androidx.recyclerview.widget.DiffUtil
import ch.android.launcher.search.models.AppIconModel

/** Diff callback for SearchAppIconAdapter: one app per package. */
val searchAppIconDiffUtil = object : DiffUtil.ItemCallback<AppIconModel>() {
    override fun areItemsTheSame(oldItem: AppIconModel, newItem: AppIconModel) = oldItem.packageName == newItem.packageName
    override fun areContentsTheSame(oldItem: AppIconModel, newItem: AppIconModel) = oldItem == newItem
}
