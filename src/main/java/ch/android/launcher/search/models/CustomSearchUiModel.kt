/*
 * Holds one search entry: its text, creation time, recent-search flag and user input, plus icon
 * resources and an optional styled title that SearchViewHolder reads.
 */
package ch.android.launcher.search.models

import android.text.SpannableStringBuilder
import app.base.LayoutHolder
import com.android.launcher3.R

data class CustomSearchUiModel(
    val searchText: String,
    val timeStamp: Long = System.currentTimeMillis(),
    val isRecentSearch: Boolean = false,
    var userInputString: String = "",
) : LayoutHolder(R.layout.empty_layout) {


    var variantIconStart = -1
    var variantIconEnd = -1
    var searchBuilder: SpannableStringBuilder? = null
}
