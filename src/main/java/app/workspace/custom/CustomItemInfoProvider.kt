/*
 * Item provider for workspace shortcuts that reads and writes their custom title, icon override
 * and swipe-up action. Each accessor casts the ItemInfo to WorkspaceItemInfo and passes the
 * context to its setters. Setting an icon override also rebuilds the shortcut's badged bitmap from
 * the icon cache.
 */
package app.workspace.custom

import android.content.Context
import ch.android.launcher.iconpack.IconPackListener.IconOverride as IconEntry
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.WorkspaceItemInfo
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.icons.LauncherIcons
import app.launcher.meta.InstanceHolder
import app.listeners2.MainThreadFunction
import app.listeners2.wrapFactory

class CustomItemInfoProvider(context: Context) : ItemProvider<ItemInfo>(context) {
  /**
   * Instances come through InstanceHolder, with the constructor wrapped by MainThreadFunction.
   */
  companion object Creator : InstanceHolder<CustomItemInfoProvider?, Context?>(
    MainThreadFunction(wrapFactory(::CustomItemInfoProvider))
  )

  val launcherApps = lazy { LauncherAppsCompat.getInstance(context) }

  /**
   * Every override here casts to WorkspaceItemInfo, so any other ItemInfo type throws
   * ClassCastException.
   */
  override fun getCustomLabel(info: ItemInfo) = (info as WorkspaceItemInfo).customTitle?.toString()

  override fun getDefaultLabel(info: ItemInfo) = (info as WorkspaceItemInfo).title.toString()

  override fun getIconOverride(info: ItemInfo) = (info as WorkspaceItemInfo).customIconEntry

  override fun getSwipeUpAction(info: ItemInfo) = (info as WorkspaceItemInfo).swipeUpAction

  /**
   * A custom title wins over the default title.
   */
  override fun getTitle(info: ItemInfo) = (info as WorkspaceItemInfo).run {
    customTitle ?: title.toString()
  }.toString()

  /**
   * A null entry stores a null bitmap; otherwise the activity is resolved and its full-res icon is
   * badged for the item's user.
   */
  override fun setIconOverride(info: ItemInfo, iconEntry: IconEntry?) {
    (info as WorkspaceItemInfo).setIconEntry(context, iconEntry)
    val bitmap =
      if (iconEntry != null) {
        val lai = launcherApps.value.resolveActivity(info.intent, info.user)

        val icon =
          LauncherAppState
            .getInstance(context)
            .iconCache
            .getFullResIcon(lai, info, false)

        LauncherIcons.obtain(context)
          .createBadgedIconBitmap(icon, info.user, 27, false)
          .icon
      }
      else null

    info.setIcon(context, bitmap)
  }

  override fun setSwipeUpAction(info: ItemInfo, action: String?) {
    (info as WorkspaceItemInfo).setSwipeUpAction(context, action)
  }

  override fun setCustomLabel(info: ItemInfo, label: String?) {
    (info as WorkspaceItemInfo).setTitle(context, label)
  }

  /**
   * Reports every item as in a container, whatever it is.
   */
  override fun isInContainer(info: ItemInfo) = true
}
