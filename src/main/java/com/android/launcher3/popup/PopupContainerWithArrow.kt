package com.android.launcher3.popup

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import app.launcher.listeners.ActionClickListener
import app.launcher.listeners.AppsAdapter
import app.launcher.listeners.ShortcutClickListener
import app.launcher.listeners.UninstallClickListener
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
         * The long-press menu of a home item, logged by the view model as opened. Each entry runs the first
         * commit's listener with the item: Help (app.launcher.listeners.ActionClickListener, action 0), App info
         * (action 1), Reset (ShortcutClickListener, action 0), Widgets when the app has some (ShortcutClickListener),
         * Uninstall (UninstallClickListener), Remove and, when the item's app is not installed (a popular-app
         * shortcut), Install (app.colors.dialogs.ActionClickListener, actions 1 and 2).
         */
        @JvmStatic
        fun showForIcon(icon: View): Boolean {
            val item = icon.tag as? ItemInfo ?: return false
            val launcher = Launcher.getLauncher(icon.context)
            ViewModelProvider(launcher)[LauncherViewModel::class.java].pushShortcutMenuEvent(item)
            PopupMenu(launcher, icon).apply {
                menu.add(R.string.system_shortcut_help)
                setOnMenuItemClickListener {
                    ActionClickListener(0, launcher, item).onClick(icon)
                    true
                }
                fun entry(label: Int, listener: View.OnClickListener) =
                    menu.add(0, label, menu.size(), label).setOnMenuItemClickListener { listener.onClick(icon); true }
                val component = item.targetComponent
                if (component != null) entry(R.string.system_shortcut_app_info, ActionClickListener(1, launcher, item))
                entry(R.string.system_shortcut_reset, ShortcutClickListener(launcher, item, 0))
                if (component != null && AppWidgetManager.getInstance(launcher)
                        .getInstalledProvidersForPackage(component.packageName, item.user).isNotEmpty()) {
                    entry(R.string.system_shortcut_widgets, ShortcutClickListener(launcher, item, 1))
                }
                if (component != null) {
                    entry(R.string.system_shortcut_uninstall, UninstallClickListener(launcher, AppsAdapter.AppViewHolder(icon), component, item))
                }
                entry(R.string.system_shortcut_remove, app.colors.dialogs.ActionClickListener(1, launcher, item))
                if (component != null && runCatching { launcher.packageManager.getApplicationInfo(component.packageName, 0) }.isFailure) {
                    entry(R.string.system_shortcut_install, app.colors.dialogs.ActionClickListener(2, item, launcher))
                }
                // Customise does what LauncherClickListener (action 0) does: the sheet for the item's label.
                if (app.workspace.custom.ItemProvider.Helpers.isSupportedItem(item)) {
                    menu.add(0, R.string.system_shortcut_customise, menu.size(), R.string.system_shortcut_customise).setOnMenuItemClickListener {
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
