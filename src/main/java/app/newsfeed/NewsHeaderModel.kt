/*
 * Model for a list header tied to the cell_news_header layout. Equality and hashCode depend only
 * on headerTitle, so two headers with the same title compare equal.
 */
package app.newsfeed

import app.base.LayoutHolder
import com.android.launcher3.R

class NewsHeaderModel(
    val headerTitle: String = ""
) : LayoutHolder(R.layout.cell_news_header) {
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewsHeaderModel) return false

        if (headerTitle != other.headerTitle) return false
        return true
    }

    override fun hashCode(): Int {
        return headerTitle.hashCode()
    }

    override fun toString(): String {
        return "NewsHeaderModel(headerTitle=$headerTitle)"
    }
}
