package ch.android.launcher.globalsearch.providers

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import app.launcher.actions.LauncherActionTask
import ch.android.launcher.globalsearch.SearchProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.android.launcher3.R

/** Written from its caller (LauncherActionTask): the provider that searches the launcher's apps. */
class AppSearchSearchProvider(context: Context) : SearchProvider(context) {
    override val name: String get() = context.getString(R.string.action_app_search)
    override val icon: Drawable? get() = context.applicationInfo.loadIcon(context.packageManager)

    /** Opens the drawer; once it is open, the app search (LauncherActionTask action 0). */
    fun startSearch() {
        val launcher = Launcher.getLauncher(context)
        launcher.stateManager.goToState(LauncherState.ALL_APPS, true, LauncherActionTask(launcher, 0))
    }

    companion object {
        /** Starts the launcher's app search (the search intent for this package). */
        @JvmStatic
        fun openSearch(launcher: Launcher) {
            launcher.startActivitySafely(null, Intent(Intent.ACTION_SEARCH).setPackage(launcher.packageName), null, null)
        }
    }
}
