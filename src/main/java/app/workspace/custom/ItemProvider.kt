/*
 * Defines the per-type contract for reading and changing labels, icon overrides and swipe-up
 * actions, plus helpers that route an ItemInfo to its provider and classify items.
 * Helpers.getProvider picks the provider by runtime type and returns null for types it does not
 * handle. isSupportedItem accepts the same three types, but it excludes workspace items that still
 * show a promise icon.
 */
package app.workspace.custom

import android.content.Context
import ch.android.launcher.iconpack.IconPackListener
import com.android.launcher3.AppInfo
import com.android.launcher3.FolderInfo
import com.android.launcher3.ItemInfo
import com.android.launcher3.R
import com.android.launcher3.WorkspaceItemInfo

abstract class ItemProvider<T : ItemInfo>(protected val context: Context) {

    abstract fun getDefaultLabel (info: T): String

    abstract fun getTitle (info: T): String

    /**
     * Defaults to false, and FolderItemProvider overrides it.
     */
    open fun isInContainer(info: T): Boolean {
        return false
    }

    abstract fun getCustomLabel(info: T): String?

    abstract fun setCustomLabel (info: T, customLabel: String?)

    abstract fun getIconOverride(info: T): IconPackListener.IconOverride?

    abstract fun setIconOverride(info: T, overrideOptions: IconPackListener.IconOverride?)

    /**
     * Providers that do not override the swipe-up accessors throw NotImplementedError, and
     * FolderItemProvider is the only provider shown here that overrides them.
     */
    open fun getSwipeUpAction(info: T): String? {
        TODO("not implemented")
    }
    open fun setSwipeUpAction(info: T, action: String?) {
        TODO("not implemented")
    }
    companion object {
        val presetLabels get() = Helpers.presetLabels
    }

    object Helpers {
        @Suppress("UNCHECKED_CAST")
        fun <T : ItemInfo> getProvider(context: Context, info: T): ItemProvider<T>? {
            val factory = when (info) {
                is AppInfo -> AppItemProvider
                is WorkspaceItemInfo -> CustomItemInfoProvider
                is FolderInfo -> FolderItemProvider
                else -> return null
            }
            // The unchecked cast matches because each branch pairs the provider with the type it
            // tested.
            return factory.getInstance(context) as ItemProvider<T>?
        }

        fun getShortcutLabel(context: Context): String = context.getString(R.string.app_shortcut)

        val presetLabels: Map<String, Int> = mapOf(
            "Google" to 1,
            "Gallery" to 2,
            "Play Store" to 3
        )

        /**
         * A mapped title yields its number as text, so "Gallery" gives "2".
         */
        fun getMappedTitle(info: ItemInfo): String {
            val title = info.title
            // Looks up the title itself; an unmapped title is returned as is
            return (presetLabels as Map<CharSequence, Any>).getOrDefault(title, title).toString()
        }

        fun isFlavourApp(context: Context?, info: ItemInfo): Boolean {
            context ?: return false
            // True only for items that launch the calendar package and are titled with the flavour
            // app name or the shortcut label; a null context gives false.
            var isTruth: Boolean = info.title == context.getString(R.string.flavour_app_name)
            if (isTruth) {
                if (info.isCalendarApp()) {
                    return true
                }
            } else if (info.title == getShortcutLabel(context) && info.isCalendarApp()) {
                return true
            }
            return false
        }

        fun isSupportedItem(info: ItemInfo): Boolean {
            return (info is AppInfo
                    || (info is WorkspaceItemInfo && !info.hasPromiseIconUi())
                    || info is FolderInfo)
        }

        fun isOverridden(context: Context, info: ItemInfo): Boolean {
            // Also true for a calendar item whose title is anything but the flavour app name, such
            // as the shortcut label.
            return (info is WorkspaceItemInfo && (presetLabels as Map<CharSequence, Any>).containsKey(info.title))
                    || (info.isCalendarApp() && !info.title.equals(context.getString(R.string.flavour_app_name)))
        }

        fun ItemInfo.isCalendarApp(): Boolean {
            // A missing intent or component compares as null and gives false.
            return this.intent?.component?.packageName == "com.calendarlauncher.calendar.agenda.planner.schedule.events.android"
        }
    }
}
