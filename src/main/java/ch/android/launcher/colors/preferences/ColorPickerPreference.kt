/*
 * Ties the preference to ColorResolvers for as long as it is attached. Attaching registers it
 * under its key, which delivers the current colour at once, and detaching removes it. Every colour
 * change then rewrites the summary.
 */
package ch.android.launcher.colors.preferences

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import ch.android.launcher.colors.ColorPickerData

/** A colour setting (a resolver key): shows the colour chosen and opens the colour picker on a tap. */
open class ColorPickerPreference(context: Context, attrs: AttributeSet?) :
    Preference(context, attrs), ColorPickerData.ColorChangeListener {

    override fun onAttached() {
        super.onAttached()
        ColorPickerData.manager.getInstance(context).register(this, key)
    }

    override fun onDetached() {
        super.onDetached()
        ColorPickerData.manager.getInstance(context).unregister(this, key)
    }

    override fun onColorChange(event: ColorPickerData.ColorChangeEvent) {
        // Masking drops the alpha byte, so the summary always shows six hex digits; for example,
        // 0xFF2196F3 shows as #2196F3.
        summary = String.format("#%06X", 0xFFFFFF and event.color)
    }

    override fun onClick() {
        var activity = context
        // Unwraps ContextWrappers until it reaches the hosting FragmentActivity, whose fragment
        // manager shows the dialog.
        while (activity !is FragmentActivity) activity = (activity as ContextWrapper).baseContext
        ColorPreferencesFragment.newInstance(key, title)
            .show(activity.supportFragmentManager, "color_picker")
    }
}
