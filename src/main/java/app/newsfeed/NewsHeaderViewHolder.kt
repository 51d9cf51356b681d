/*
 * View holder that carries the header cell binding and two theme flags set at creation; it adds no
 * behavior of its own.
 */
package app.newsfeed

import app.base.SpringViewHolder
import com.android.launcher3.databinding.CellNewsHeaderBinding

class NewsHeaderViewHolder(
    val binding: CellNewsHeaderBinding,
    val isDarkTheme: Boolean,
    val isCustomChrome: Boolean
) : SpringViewHolder(binding.root) {
}
