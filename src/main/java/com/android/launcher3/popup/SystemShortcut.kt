package com.android.launcher3.popup

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.android.launcher3.BaseDraggingActivity
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher

/** What the long-press menu's system entries do once their click listener has run. */
object SystemShortcut {
    object AppInfo {
        /** Opens the system's app-details screen of the item's app, from the tapped view's bounds. */
        @JvmStatic
        fun showAppInfo(activity: BaseDraggingActivity?, item: ItemInfo?, view: View?) {
            val packageName = item?.targetComponent?.packageName ?: return
            activity?.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).apply { sourceBounds = boundsOf(view) })
        }
    }

    object Widgets {
        /** Shows the sheet of the item's app's widgets over the workspace. */
        @JvmStatic
        fun showWidgets(launcher: Launcher, item: ItemInfo, view: View?) {
            WidgetsBottomSheet(launcher).populateAndShow(launcher, item)
        }
    }

    object Install {
        /** Opens the store page of the item's app. */
        @JvmStatic
        fun onInstallClick(activity: BaseDraggingActivity, item: ItemInfo, view: View?) {
            val packageName = item.targetComponent?.packageName ?: return
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            (activity as? Launcher)?.startActivitySafely(view, market, item, null) ?: activity.startActivity(market)
        }
    }

    private fun boundsOf(view: View?): Rect? = view?.let {
        val pos = IntArray(2)
        it.getLocationOnScreen(pos)
        Rect(pos[0], pos[1], pos[0] + it.width, pos[1] + it.height)
    }
}
