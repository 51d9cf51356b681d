/*
 * Opens a link whose address is read from remote config, first in a custom tab and, if that
 * throws, with a plain ACTION_VIEW intent, showing a short toast when no activity can handle it.
 */
package app.hamburger

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.launcher.ui.CustomTabsLauncher
import com.android.launcher3.R
import remoteconfig.RemoteConfigStore

internal fun openInWebViewCoroutine(viewModel: HamburgerViewModel,navigationURL : String){
    // navigationURL is used as a remote config key; the stored string is what gets opened.
    val url = RemoteConfigStore.getString(navigationURL)
    val context = viewModel.context
    try {
        val customTabsLauncher = CustomTabsLauncher(context)
        customTabsLauncher.launchUrl(url, R.color.search_custom_chrome_tab)
    } catch (e: Exception) {
        // Reached only when constructing CustomTabsLauncher or calling launchUrl lets an exception
        // escape.
        try {
            val launcherIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The view model's context is the Application, and starting an activity from a
            // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity)
                launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            launcherIntent.sourceBounds = null
            context.startActivity(launcherIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context, "No Browser found", Toast.LENGTH_SHORT
            ).show()
        }
    }
}
