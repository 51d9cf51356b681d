/*
 * Stores and reads per-app label and icon overrides for AppInfo items, keyed by component and user
 * in the launcher preference maps customAppName and customAppIcon. Getters read those maps and
 * fall back to the app's own title or its resolved activity label. Setters update the map, persist
 * it with saveChanges, then refresh cached icons for the app's package and user.
 * ItemProvider.Helpers.getProvider reaches instances through the companion holder.
 */
package app.workspace.custom

import android.content.Context
import app.launcher.meta.InstanceHolder
import ch.android.launcher.iconpack.IconPackListener
import com.android.launcher3.AppInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.util.ComponentKey
import app.listeners2.MainThreadFunction
import utils.getLauncherPrefs
import utils.useApplicationContext

class AppItemProvider(context: Context) : ItemProvider<AppInfo>(context) {

    private val settings = getLauncherPrefs(context)
    /**
     * Created on first use, so only getDefaultLabel pays for looking up LauncherAppsCompat.
     */
    private val launcherApps = lazy { LauncherAppsCompat.getInstance(context) }

    override fun getDefaultLabel(info: AppInfo): String {
        // Falls back to an empty string when the intent does not resolve to an activity for that
        // user.
        val internalLabel = launcherApps.value.resolveActivity(info.intent, info.user)?.label?.toString()
        return internalLabel ?: ""
    }

    override fun getTitle(info: AppInfo): String {
        val internalLabel = settings.customAppName.valueMap[info.toComponentKey()]
        return internalLabel ?: info.title.toString()
    }

    override fun getCustomLabel(info: AppInfo): String? {
        return settings.customAppName.valueMap[ComponentKey(info.componentName, info.user)]
    }

    override fun setCustomLabel(info: AppInfo, customLabel: String?) {

        val key = info.toComponentKey()
        val textManager = settings.customAppName
        if (customLabel != null) {
            textManager.valueMap[key] = customLabel
        } else {
            // Passing null removes the stored label, so getTitle goes back to info.title.
            textManager.valueMap.remove(key)
        }
        textManager.saveChanges()

        val iconPackName = key.componentName.packageName
        val user = key.user
        // Refreshes the cache for every icon of this package under this user, not only this
        // component.
        LauncherAppState.getInstance(context).iconCache.updateIconsForPkg(iconPackName, user)
    }

    override fun getIconOverride(info: AppInfo): IconPackListener.IconOverride? {
        return settings.customAppIcon.valueMap[info.toComponentKey()]
    }

    override fun setIconOverride(info: AppInfo, overrideOptions: IconPackListener.IconOverride?) {

        val key = info.toComponentKey()
        val iconApplier = settings.customAppIcon
        if (overrideOptions != null) {
            iconApplier.valueMap[key] = overrideOptions
        } else {
            // A null override clears the entry instead of storing null.
            iconApplier.valueMap.remove(key)
        }
        iconApplier.saveChanges()

        val iconPackName = key.componentName.packageName
        val user = key.user
        LauncherAppState.getInstance(context).iconCache.updateIconsForPkg(iconPackName, user)
    }

    companion object : InstanceHolder<AppItemProvider, Context>(MainThreadFunction(useApplicationContext(::AppItemProvider)))
}
