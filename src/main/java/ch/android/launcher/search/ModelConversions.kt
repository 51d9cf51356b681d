/*
 * Turns a launcher AppInfo into an AppIconModel that pairs the icon, display title, package name
 * and the source AppInfo.
 */
package ch.android.launcher.search

import android.content.Context
import app.workspace.custom.ItemProvider
import ch.android.launcher.search.models.AppIconModel
import com.android.launcher3.AppInfo
import com.android.launcher3.graphics.DrawableFactory

fun AppInfo.convertToAppIconModel(context: Context): AppIconModel {
    // The icon is built with the application context rather than the passed context.
    val drawable =
        DrawableFactory.INSTANCE.get(context.applicationContext).newIcon(context.applicationContext, this)
    val title = getTitle(context).toString()
    val packageName = componentName.packageName
    return AppIconModel(drawable, title, packageName, this)
}

private fun AppInfo.getTitle(context: Context): CharSequence? {

    ItemProvider.presetLabels.let {
        val itemProvider = ItemProvider.Helpers.getProvider(context.applicationContext, this)
        // The provider's title wins when a provider exists and returns non-null; otherwise the
        // AppInfo's own title is used.
        val title: CharSequence? = if (itemProvider != null) {
            itemProvider.getTitle(this) ?: this.title
        } else {
            this.title
        }
        return title
    }
}
