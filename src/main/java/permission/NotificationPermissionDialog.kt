/*
 * Inflates the notification-permission layout through data binding and hands its one button to a
 * LicenseClickListener holding this dialog and case 1. The click handling lives in that listener,
 * not here.
 */
package permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding2.ClickHereButtonBinding
import com.android.launcher3.R
import ui.events.LicenseClickListener

/** Asks to turn notifications on; the button posts "NotificationPermissionResult" for the host to act on. */
class NotificationPermissionDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would add it twice.
        val binding: ClickHereButtonBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_notification_permission, container, false)
        binding.button.setOnClickListener(LicenseClickListener(this, 1))
        return binding.root
    }
}
