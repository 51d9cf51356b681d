/*
 * Removes the given items from the database and posts them so observers can place them on a screen
 * again.
 */
package com.android.launcher3

import com.android.launcher3.model.ModelWriter

/**
 * Add Overlapping items again to screen
 *
 */
fun LauncherViewModel.addOverlappingItemsAgain(
    itemList: ArrayList<ItemInfo>,
    modelWriter: ModelWriter,
) {
    for (item in itemList) {
        modelWriter.deleteItemFromDatabase(item)
        // Items without a title keep their shortcut preference unchanged.
        item.title?.let { title ->
            getShortcutPrefName(title.toString())
            defaultPreferences.putBoolean(getShortcutPrefName(title.toString()), false)
        }
    }

    _addOverlappingShortCutsAgain.postValue(itemList)
}
