/*
 * Opens the selectable-apps screen with the holder's current selection. When a non-null result
 * returns, the holder's selected apps are replaced by a HashSet copy, which drops duplicates, and
 * the given view is rebound so it shows the new choice.
 */
package app.launcher.drawer

import android.content.Context
import android.view.View
import app.launcher.selection.SelectionOptions
import ch.android.launcher.preferences.SelectableAppsActivity

class SelectAppsClickListener(
    private val context: Context,
    private val holder: AppGroups.Group.Holder,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        SelectableAppsActivity.launch(
            context,
            holder.currentSelection(),
            { appsSelection: Collection<String?>? ->
                if (appsSelection != null) {
                    holder.selectedApps = HashSet<String?>(appsSelection)
                    holder.bindView(view)
                }
            },
            SelectionOptions()
        )
    }
}
