package ch.android.launcher.settings.ui.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.settings.ui.SettingsBaseActivity

/** The settings search screen. */
class SettingsSearchActivity : SettingsBaseActivity() {

    /** The rows of the search results. */
    class SettingsSearchAdapter {
        /** A result row (its tap opens the result's page, see LauncherClickListener). */
        class ResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        /** A result row whose long press shows the full title. */
        class SearchViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}
