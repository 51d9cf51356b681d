package ch.android.launcher.font.settingsui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference

/** The setting that picks the font used across the launcher; a click opens its choice. */
class GlobalFontPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    public override fun onClick() {
        super.onClick()
    }
}
