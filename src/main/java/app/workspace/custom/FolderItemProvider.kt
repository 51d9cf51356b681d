/*
 * Supplies folder titles, icon overrides and swipe-up actions for FolderInfo items. Labels live on
 * the FolderInfo itself, while icon overrides share the customAppIcon preference map with apps,
 * keyed by the folder's component key. After the map is saved, the folder itself is told that its
 * icon changed, instead of the icon cache being refreshed.
 */
package app.workspace.custom

import android.content.Context
import app.launcher.meta.InstanceHolder
import ch.android.launcher.iconpack.IconPackListener
import com.android.launcher3.FolderInfo
import com.android.launcher3.ItemInfo
import com.android.launcher3.R
import app.listeners2.MainThreadFunction
import utils.getLauncherPrefs
import utils.useApplicationContext

class FolderItemProvider(context: Context) : ItemProvider<FolderInfo>(context) {

    private val settings = getLauncherPrefs(context)
    override fun getDefaultLabel(info: FolderInfo): String {
        return context.getString(R.string.folder_hint_text)
    }

    override fun getTitle(info: FolderInfo): String {
        return info.title?.toString() ?: getDefaultLabel(info)
    }

    override fun getCustomLabel(info: FolderInfo): String? {
        // Never returns null, because a folder without a title reports the default hint text, the
        // same as getTitle.
        return info.title?.toString() ?: getDefaultLabel(info)
    }

    override fun setCustomLabel(info: FolderInfo, customLabel: String?) {

        // Clearing the label stores an empty title rather than null.
        info.setTitle( customLabel ?: "" )
    }

    override fun getIconOverride(info: FolderInfo): IconPackListener.IconOverride? {
        return settings.customAppIcon.valueMap[info.toComponentKey()]

    }

    override fun setIconOverride(info: FolderInfo, overrideOptions: IconPackListener.IconOverride?) {
        val key = info.toComponentKey()
        val iconApplier = settings.customAppIcon
        if (overrideOptions != null) {
            iconApplier.valueMap[key] = overrideOptions
        } else {
            iconApplier.valueMap.remove(key)
        }
        iconApplier.saveChanges()

        info.onIconChanged()
    }

    override fun getSwipeUpAction(info: FolderInfo): String? {
        return info.swipeUpAction
    }

    override fun setSwipeUpAction(info: FolderInfo, action: String?) {
        info.setSwipeUpAction(context, action)
    }

    override fun isInContainer(info: FolderInfo): Boolean {
        // True whenever container holds anything other than NO_ID.
        return info.container != ItemInfo.NO_ID.toInt()
    }

    companion object : InstanceHolder<FolderItemProvider, Context>(MainThreadFunction(useApplicationContext(::FolderItemProvider)))
}
