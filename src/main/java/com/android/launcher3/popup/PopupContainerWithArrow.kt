package com.android.launcher3.popup

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherViewModel
import com.android.launcher3.R
import com.android.launcher3.notification.NotificationInfo

/** The popup above an icon; shows the notifications of its item. */
open class PopupContainerWithArrow<T>(context: Context) : FrameLayout(context) {
    val notificationInfos = mutableListOf<NotificationInfo>()

    fun applyNotificationInfos(infos: MutableList<NotificationInfo>?) {
        notificationInfos.clear()
        infos?.let { notificationInfos.addAll(it) }
    }

    companion object {
        /**
         * The long-press menu of a home item, logged by the view model as opened. Its Help entry does what
         * the first commit's help-shortcut listener (app.launcher.listeners.ActionClickListener, action 0,
         * left out) does: close the floating views and open the help page.
         */
        @JvmStatic
        fun showForIcon(icon: View): Boolean {
            val item = icon.tag as? ItemInfo ?: return false
            val launcher = Launcher.getLauncher(icon.context)
            ViewModelProvider(launcher)[LauncherViewModel::class.java].pushShortcutMenuEvent(item)
            PopupMenu(launcher, icon).apply {
                menu.add(R.string.system_shortcut_help)
                setOnMenuItemClickListener {
                    AbstractFloatingView.closeAllOpenViews(launcher, true)
                    launcher.launchHelpPage(item)
                    true
                }
                // Customise does what LauncherClickListener (action 0) does: the sheet for the item's label.
                if (app.workspace.custom.ItemProvider.Helpers.isSupportedItem(item)) {
                    menu.add(0, R.string.system_shortcut_customise, 1, R.string.system_shortcut_customise).setOnMenuItemClickListener {
                        AbstractFloatingView.closeAllOpenViews(launcher, true)
                        com.google.android.apps.nexuslauncher.CustomBottomSheet.show(launcher, item)
                        true
                    }
                }
            }.show()
            return true
        }
    }
}
