/*
 * Long-pressing a settings search result shows the entry's title in a long toast. Returning true
 * marks the long press as consumed.
 */
package app.settings.search

import android.view.View
import android.widget.Toast
import ch.android.launcher.settings.ui.search.SearchResultsAdapter
import ch.android.launcher.settings.ui.search.SettingsSearchActivity

class SearchEntryLongClickListener(
    private val holder: SettingsSearchActivity.SettingsSearchAdapter.SearchViewHolder2,
    private val entry: SearchResultsAdapter.SearchEntry
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        Toast.makeText(holder.itemView.context, entry.title, Toast.LENGTH_LONG).show()
        return true
    }
}
