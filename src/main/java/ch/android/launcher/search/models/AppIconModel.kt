package ch.android.launcher.search.models

import android.graphics.drawable.Drawable
import app.base.LayoutHolder
import com.android.launcher3.AppInfo
import com.android.launcher3.R

/**
 * Not bound unless its layoutRes is item_search_variant_app. Any other view type gets a
 * HotWordsViewHolder, which skips models that are not IxveBex.
 */
data class AppIconModel(
    val iconDrawable: Drawable?,
    val iconLabel: String,
    val packageName: String,
    val appInfo: AppInfo
) : LayoutHolder(R.layout.empty_layout)
