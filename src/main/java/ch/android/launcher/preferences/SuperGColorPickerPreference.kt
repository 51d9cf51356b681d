/*
 * Color picker preference that copies the enabled state of its dependency and is shown only while
 * a StyledSwitchPreferenceCompat dependency is checked.
 */
package ch.android.launcher.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import ch.android.launcher.colors.preferences.ColorPickerPreference

/**
 * Color picker preference which is dependent on a StyledSwitchPreferenceCompat
 */
class SuperGColorPickerPreference(context: Context, attrs: AttributeSet?) :
        ColorPickerPreference(context, attrs) {

    override fun onDependencyChanged(dependency: Preference, disableDependent: Boolean) {
        isEnabled = dependency.isEnabled
        // A dependency of any other type returns here after the enabled state is copied, so
        // visibility stays unchanged.
        val isChecked = (dependency as? StyledSwitchPreferenceCompat)?.isChecked ?: return

        isVisible = isChecked
    }
}
