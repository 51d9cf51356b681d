package shortcuts

import android.content.Context
import com.android.launcher3.ItemInfo

/** Tells the popular-app shortcuts (placed with the "icon_padding" extra) from the other home items. */
object ShortcutMenuHelper {
    fun isPopularAppShortcut(context: Context, itemInfo: ItemInfo): Boolean =
        itemInfo.intent?.hasExtra("icon_padding") == true

    fun isRegularItem(context: Context, itemInfo: ItemInfo): Boolean = !isPopularAppShortcut(context, itemInfo)

    fun getPopularAppName(itemInfo: ItemInfo): String = itemInfo.title.toString()
}
