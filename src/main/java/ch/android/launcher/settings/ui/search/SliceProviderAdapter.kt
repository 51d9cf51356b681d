package ch.android.launcher.settings.ui.search

import android.content.Context
import android.util.AttributeSet

/** A [SearchResultsAdapter.SliceProvider] made from a constructor of a search item. */
class SliceProviderAdapter(
    private val factory: (Context, AttributeSet) -> SearchResultsAdapter.SearchItem
) : SearchResultsAdapter.SliceProvider {
    override fun getSlice(context: Context, attrs: AttributeSet) = factory(context, attrs)
}
