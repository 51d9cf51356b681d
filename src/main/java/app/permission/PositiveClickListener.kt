/*
 * Handles a dialog's positive button by dropping its entry from the shared dialogs map and then
 * passing true to every listener.
 */
package app.permission

import android.content.DialogInterface
import app.permission.PermissionDialog.Companion.dialogs

class PositiveClickListener(
    private val dialog: PermissionDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogs.remove(dialog.resIds)
        dialog.listeners.forEach { it.invoke(true) }
    }
}
