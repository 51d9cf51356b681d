package com.android.launcher3

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads3.AdModel
import app.widget.WidgetManager
import app.widget.WidgetViewLoader
import ch.android.launcher.LawnchairApp
import kotlinx.coroutines.launch

/**
 * Loads the widget that [WidgetViewLoader] picks and puts its view on the item that
 * [WidgetManager.createWidgetInfo] describes: the first page's top row, full width, whose cells the
 * model keeps free.
 */
internal fun loadWidget(launcher: Launcher, manager: WidgetManager) {
    launcher.lifecycleScope.launch {
        WidgetViewLoader(manager) { provider, type ->
            val view = provider?.view
            if (view != null && view.parent == null) {
                val info = manager.createWidgetInfo(1)
                view.tag = info
                launcher.workspace.addInScreen(view, info)
                // the items already in its cells are placed again elsewhere
                val overlapping = launcher.model.reserveCells(info)
                if (overlapping.isNotEmpty()) {
                    ViewModelProvider(launcher)[LauncherViewModel::class.java]
                        .addOverlappingItemsAgain(ArrayList(overlapping), launcher.model.writer)
                }
                // taken off the workspace (removed, or the activity is gone): its cells are free again; a view
                // not yet attached counts from its attach on, since doOnDetach runs at once on such a view
                view.doOnAttach { it.doOnDetach { launcher.model.removeItem(info) } }
            }
            manager.widgetType = type
        }.load()
    }
}

/** Loads the app-open ad that the wallpaper screen shows, so that it is ready when that screen opens. */
internal fun preloadAppOpenAd(launcher: Launcher, ad: AdModel) {
    (launcher.application as? LawnchairApp)?.adManager?.loadAd(launcher, ad)
}
