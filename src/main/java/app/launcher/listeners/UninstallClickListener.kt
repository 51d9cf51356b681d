/*
 * Starts uninstalling an app. It closes floating views, logs an analytics event for matching
 * package names, then builds the delete intent from a string resource URI. It attaches a package
 * URI and the item's user before launching.
 */
package app.launcher.listeners

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import app.analytics.SearchFacade
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import java.net.URISyntaxException

class UninstallClickListener(val launcher: Launcher, val owner: AppsAdapter.AppViewHolder, val componentName: ComponentName, val itemInfo: ItemInfo) : View.OnClickListener {
    override fun onClick(view: View?) {
        AbstractFloatingView.closeAllOpenViews(launcher, true)
        val packageName = componentName.packageName
        // This is a substring check, so any package name containing this text also triggers the
        // event.
        if (packageName.contains("com.calendarlauncher.calendar.agenda.planner.schedule.events.android")) {
            val customAnalyticsEvent = CustomAnalyticsEvent.Event.newEvent("appdrawer_carrom_app_icon_uninstall")
                .addProperty("strvalue", "menu")
            SearchFacade.logCustomEvent(customAnalyticsEvent)
        }
        try {
            // Builds a URI with scheme "package", the package name as scheme-specific part and the
            // class name as fragment.
            val uri = Uri.fromParts("package", componentName.packageName, componentName.className)
            // If the resource string cannot be parsed, parseUri throws URISyntaxException. The
            // catch below then ends the click without launching anything.
            val intent = Intent.parseUri(launcher.getString(R.string.delete_package_intent), 0).setData(uri).putExtra("android.intent.extra.USER", itemInfo.user)
            launcher.startActivity(intent)
        } catch (e: URISyntaxException) {
        }
    }
}
