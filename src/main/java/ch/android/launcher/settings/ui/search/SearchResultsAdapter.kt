package ch.android.launcher.settings.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The results of the settings search: entries that open a settings page, and the items they show. */
class SearchResultsAdapter {

    /** One result: its title, the key of the preference to scroll to, and the page that holds it. */
    class SearchEntry(val title: String, val fragmentArgs: String?, val preview: Preview?)

    /** The settings page of a result: its title, preference XML and whether it has a preview. */
    class Preview(val title: String, val contentResId: Int, val hasPreview: Boolean)

    /** A search result that shows its own control for the preference [key]. */
    abstract class SearchItem(val context: Context, attrs: AttributeSet) {
        val key: String = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.key)).run {
            val value = getString(0) ?: ""
            recycle()
            value
        }

        abstract fun createView(): View
    }

    /** Builds the [SearchItem] of a preference from its XML attributes. */
    interface SliceProvider {
        fun getSlice(context: Context, attrs: AttributeSet): SearchItem
    }
}
