package com.android.launcher3

import androidx.lifecycle.lifecycleScope
import app.widget.WidgetManager
import app.widget.WidgetViewLoader
import kotlinx.coroutines.launch

/**
 * Loads the widget that [WidgetViewLoader] picks and puts its view on the item that
 * [WidgetManager.createWidgetInfo] describes: the first page's top row, full width.
 */
internal fun loadWidget(launcher: Launcher, manager: WidgetManager) {
    launcher.lifecycleScope.launch {
        WidgetViewLoader(manager) { provider, type ->
            val view = provider?.view
            if (view != null && view.parent == null) {
                launcher.workspace.addInScreen(view, manager.createWidgetInfo(1))
            }
            manager.widgetType = type
        }.load()
    }
}
