/*
 * Hosts the default-launcher consent prompt as an AlertDialog built around an inflated binding.
 * Button wiring waits for ConsentDialogShowListener, which runs when the dialog shows. On every
 * dismissal the fragment records in the shared-preferences store that the prompt was shown. It
 * notifies the optional chooser listener only when consentGiven is still false.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.launcher.ui.SharedPreferencesDataStore
import ch.android.launcher.LauncherChooser
import com.android.launcher3.databinding.LauncherDefaultChooserUserConsentBinding
import launcher.LauncherHelper
import java.util.concurrent.atomic.AtomicBoolean

class UserConsentDialogFragment(private val listener: LauncherChooser.ChooserListener? = null) : DialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView; callers that use !! rely on running
     * between those two points.
     */
    var binding: LauncherDefaultChooserUserConsentBinding? = null
    /**
     * Flipped to true by the consent button handler in DelegatingClickListener and read once in
     * onDismiss.
     */
    val consentGiven: AtomicBoolean = AtomicBoolean(false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = LauncherDefaultChooserUserConsentBinding.inflate(layoutInflater, null, false)
        val alertDialog = AlertDialog.Builder(requireContext()).setView(binding!!.root).create()
        alertDialog.setOnShowListener(
                ConsentDialogShowListener(
                        alertDialog,
                        this@UserConsentDialogFragment
                )
        )
        return alertDialog
    }

    override fun onDestroyView() {
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The cast requires LauncherHelper's delegate to be a SharedPreferencesDataStore, and
        // requireContext throws if the fragment is no longer attached.
        val dataStore = LauncherHelper.getInstance(requireContext()).delegate as SharedPreferencesDataStore
        dataStore.putBoolean("is_chooser_user_consent_shown", true)
        // Only report a dismissal when the user did not accept
        if(!consentGiven.get()) {
            listener?.userConsentDialogDismissed()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
