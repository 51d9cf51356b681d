/*
 * Builds an AppCompat activity under Robolectric and links a PermissionDialog to a PermissionState
 * through a PermissionToggleAction listener. It registers the dialog in PermissionDialog.dialogs
 * and shows an AlertDialog whose positive, negative and dismiss handlers all go to that dialog.
 * Pressing OK must record the permission key as allowed, leave denied empty and empty the
 * registry.
 */
package app.permission

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import android.content.DialogInterface
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PermissionDialogTest {
    @Test
    fun allowingTheExplainerRecordsThePermissionAsAllowed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, so the AppCompat dialog
        // views inflate against it.
        controller.get().setTheme(R.style.LauncherTheme)
        val host = controller.setup().get()
        val state = PermissionState()
        val permission = PermissionDialog(host, R.string.str_permission_denied, android.R.drawable.ic_dialog_info, null)
        permission.listeners += PermissionToggleAction(state)
        // The entry is put in the shared map by hand so the last assertion can show that the click
        // path removes it.
        PermissionDialog.dialogs[permission.resIds] = permission
        val content = permission.DialogContentView(host, R.string.str_permission_denied, android.R.drawable.ic_dialog_info, null)
        val dialog = AlertDialog.Builder(host)
            .setView(content)
            .setPositiveButton(android.R.string.ok, PositiveClickListener(permission))
            .setNegativeButton(android.R.string.cancel, NegativeClickListener(permission))
            .setOnDismissListener(DismissListener(permission))
            .show()
        // The main looper is idled so the shown dialog has its buttons attached before one is
        // clicked.
        ShadowLooper.idleMainLooper()

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The key is the one the toggle action records for this dialog. Only the allowed set gains
        // it.
        assertEquals(setOf("PERMISSION_IPLOCATE"), state.allowed)
        assertTrue(state.denied.isEmpty())
        assertTrue(PermissionDialog.dialogs.isEmpty())
    }
}
