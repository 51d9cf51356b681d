package com.google.android.apps.nexuslauncher

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.workspace.custom.ItemProvider
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.R

/**
 * The sheet that customises a home item: its label, through the item's ItemProvider (an empty label or
 * the default one clears the custom label).
 */
object CustomBottomSheet {
    @JvmStatic
    fun show(launcher: Launcher, item: ItemInfo) {
        val provider = ItemProvider.Helpers.getProvider(launcher, item) ?: return
        val label = EditText(launcher).apply {
            id = android.R.id.edit
            hint = provider.getDefaultLabel(item)
            setText(provider.getTitle(item))
        }
        AlertDialog.Builder(launcher)
            .setTitle(R.string.system_shortcut_customise)
            .setView(label)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = label.text.toString().trim()
                provider.setCustomLabel(item, text.takeUnless { it.isEmpty() || it == provider.getDefaultLabel(item) })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
