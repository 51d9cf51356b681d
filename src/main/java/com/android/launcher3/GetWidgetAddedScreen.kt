/*
 * Looks up which screen holds the given widget and posts that screen id to observers.
 */
package com.android.launcher3

import com.android.launcher3.model.ModelWriter

fun LauncherViewModel.getWidgetAddedScreen(
    modelWriter: ModelWriter,
    appWidgetId: Int,
) {
    var screenId= modelWriter.getScreenIdOfWidget(appWidgetId)
    _widgetScreenIdLivedata.postValue(screenId)
}
