/*
 * Hosts one settings page in android.R.id.content. The page is either a named fragment class built
 * through the fragment factory, or a ContentFragment that inflates a preference XML. On resume,
 * the content fragment walks its whole preference tree so that ResumableSetting items refresh. It
 * shows GridSizePreference through GridSizeDialogFragment and leaves every other preference to the
 * default dialogs.
 */
package ch.android.launcher.settings.ui

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import app.preferences.GridSizeDialogFragment
import settings.ResumableSetting

/**
 * A settings page: shows the preference screen given as "content_res_id" under the "title" extra, or
 * the fragment class named by "fragment" with the "fragmentArgs" bundle; ":settings:fragment_args_key"
 * names the preference to scroll to.
 */
class SettingsActivity : SettingsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentArgs = intent.getBundleExtra("fragmentArgs")
        // The intent's own title extra wins over the one in fragmentArgs; if neither is present,
        // the title is set to null.
        title = intent.getStringExtra("title") ?: fragmentArgs?.getString("title")
        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentName = intent.getStringExtra("fragment")
            val fragment: Fragment = if (fragmentName != null) {
                supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
                    .apply { arguments = fragmentArgs }
            } else {
                // It receives every intent extra, which is where content_res_id and the scroll key
                // are read from later.
                ContentFragment().apply { arguments = intent.extras }
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    class ContentFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(requireArguments().getInt("content_res_id"), rootKey)
            requireArguments().getString(":settings:fragment_args_key")?.let { scrollToPreference(it) }
        }

        /** Settings whose state lives elsewhere (the Sesame integration) re-read it. */
        override fun onResume() {
            super.onResume()
            resume(preferenceScreen)
        }

        private fun resume(group: PreferenceGroup) {
            for (i in 0 until group.preferenceCount) {
                val preference = group.getPreference(i)
                if (preference is ResumableSetting) preference.onResume()
                // Groups are walked recursively, so settings nested in categories are resumed too;
                // a group that is itself resumable is resumed before its children.
                if (preference is PreferenceGroup) resume(preference)
            }
        }

        override fun onDisplayPreferenceDialog(preference: Preference) {
            if (preference is GridSizePreference) {
                val dialog: DialogFragment = GridSizeDialogFragment.newInstance(preference.key)
                @Suppress("DEPRECATION")
                dialog.setTargetFragment(this, 0)
                dialog.show(parentFragmentManager, "grid_size")
            } else {
                super.onDisplayPreferenceDialog(preference)
            }
        }
    }
}
