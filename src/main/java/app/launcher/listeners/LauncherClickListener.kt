/*
 * Handles three kinds of click, chosen by actionId, and casts target and data to different types
 * in each branch. Branch 0 opens the customise bottom sheet for an item and logs analytics for
 * overridden items. Branch 1 passes a map entry's key to a callback. Any other value opens the
 * settings screen for a search result, with optional preview extras.
 */
package app.launcher.listeners

import android.content.Intent
import android.view.View
import app.workspace.custom.ItemProvider
import ch.android.launcher.settings.ui.SettingsActivity
import ch.android.launcher.settings.ui.search.SearchResultsAdapter
import ch.android.launcher.settings.ui.search.SettingsSearchActivity
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.google.android.apps.nexuslauncher.CustomBottomSheet

class LauncherClickListener(val actionId: Int, val target: Any?, val data: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val launcher = target as Launcher?
                val item = data as ItemInfo

                // A null launcher means nothing is shown or logged. The ItemInfo cast above still
                // runs first, so the data type must match anyway.
                if (launcher != null) {
                    AbstractFloatingView.closeAllOpenViews(launcher, true)

                    CustomBottomSheet.show(launcher, item)

                    // Log the customise click only for overridden items
                    val isOverridden = ItemProvider.Helpers.isOverridden(launcher, item)
                    // Overridden items get an extra analytics event carrying the shortcut label
                    // and mapped title. Other items only get the bottom sheet.
                    if (isOverridden) {
                        val shortcutLabelId = ItemProvider.Helpers.getShortcutLabel(launcher)
                        val shortcutTitle = ItemProvider.Helpers.getMappedTitle(item)
                        launcher.pushAnalyticsEvent(
                            "homescreen_popular_apps_longpress_customise_click",
                            shortcutLabelId,
                            shortcutTitle
                        )
                    }
                }
            }
            // Target must be a one-argument function. It receives only the entry's key, and the
            // value is dropped.
            1 -> {
                (target as Function1<Any?, Unit>).invoke((data as Map.Entry<*, *>).key)
            }
            else -> {
                val holder = target as SettingsSearchActivity.SettingsSearchAdapter.ResultHolder
                val entry = data as SearchResultsAdapter.SearchEntry

                // Uses the result row's own view context, so no activity reference needs to be
                // passed in.
                val context = holder.itemView.context
                val intent = Intent(context, SettingsActivity::class.java).apply {
                    putExtra(":settings:fragment_args_key", entry.fragmentArgs)
                    // Title, content resource and preview flag are added only when the entry has a
                    // preview. Otherwise the intent carries just the fragment arguments.
                    entry.preview?.let {
                        putExtra("title", it.title)
                        putExtra("content_res_id", it.contentResId)
                        putExtra("has_preview", it.hasPreview)
                    }
                }
                context.startActivity(intent)
            }
        }
    }
}
