/*
 * Holds a permission request's resource ids and answer callbacks, and supplies the view that shows
 * its message, icon and optional explanation. The message and icon ids form the key that the click
 * and dismiss listeners use to remove the dialog from the shared companion map. The listener set
 * receives the user's boolean answer.
 */
package app.permission

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.iconColor
import app.ui.setVisible
import utils.tint
import com.android.launcher3.databinding.PermRequestDialogBinding

@SuppressLint("InflateParams")
class PermissionDialog(
    context: Context,
    messageRes: Int,
    iconRes: Int,
    explanationRes: Int?,
) {

    val resIds = Pair(first = messageRes, second = iconRes)
    /**
     * Insertion order sets the order in which answer callbacks run, and adding the same function
     * object twice keeps only one copy.
     */
    val listeners = LinkedHashSet<(Boolean) -> Unit>()

    inner class DialogContentView(
        context: Context,
        @StringRes private val messageRes: Int,
        @DrawableRes private val iconRes: Int,
        @StringRes private val explanationRes: Int?,
    ) : FrameLayout(context) {

        private lateinit var binding: PermRequestDialogBinding

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()

            val context = this.context ?: return

            binding = PermRequestDialogBinding.inflate(
                /* inflater = */ LayoutInflater.from(context),
                /* root = */ null,
                /* attachToRoot = */ false
            )
            // Clearing first means a re-attach replaces the content inflated earlier instead of
            // stacking a second copy.
            removeAllViews()
            addView(binding.root)
            binding.message.setText(messageRes)

            // Set dialog's icon
            binding.icon.setImageResource(iconRes)
            binding.icon.tint(iconColor(context))

            // A null explanation hides the info icon and leaves the explanation text unset.
            binding.iconInfo.setVisible(explanationRes != null)
            if (explanationRes != null) {
                binding.textExplanation.setText(explanationRes)
            }
        }

    }

    companion object {

        /**
         * Dialogs keyed by their message and icon resource ids. An entry is removed
         * once its dialog is answered or dismissed.
         */
        val dialogs: MutableMap<Pair<Int, Int>, Any> = LinkedHashMap()

    }
}
