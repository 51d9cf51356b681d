package app.permission

import android.content.DialogInterface
import app.permission.PermissionDialog.Companion.dialogs

class DismissListener(
    private val dialog: PermissionDialog
) : DialogInterface.OnDismissListener {

    /**
     * After a button click the entry is already gone, and removing it again does nothing.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        // Forget this dialog once it is dismissed
        dialogs.remove(this.dialog.resIds)
    }
}
