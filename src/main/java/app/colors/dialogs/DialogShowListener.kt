/*
 * Sizes and styles an alert dialog once it is shown. Landscape uses a fraction of the screen
 * width, and every other orientation uses a fixed dimension resource. The height wraps its
 * content.
 */
package app.colors.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import ch.android.launcher.colors.preferences.ColorPreferencesFragment
import colorhsv.DisplayUtils
import com.android.launcher3.R

class DialogShowListener(
    val context: Context,
    val fragment: ColorPreferencesFragment,
    val dialog: AlertDialog
) : DialogInterface.OnShowListener {

    /**
     * The di parameter is ignored; the dialog passed to the constructor is styled instead.
     */
    override fun onShow(di: DialogInterface?) {
        // In landscape the dialog spans 80% of the screen width
        val dialogWidth = if (DisplayUtils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
            (0.8 * DisplayUtils.getDisplayMetrics(context).widthPixels).toInt()
        } else {
            with(fragment) {
                resources.getDimensionPixelSize(R.dimen.chroma_dialog_width)
            }
        }
        // The safe calls mean nothing is changed when the dialog has no window.
        dialog.window?.setLayout(dialogWidth, WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.dialog_material_background
            )
        )
    }
}
