package ch.android.launcher.preferences

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import androidx.preference.PreferenceManager
import color.HuePalette
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings icons take their tint from the accent colour picked in ColorPickerData's resolver. */
@RunWith(RobolectricTestRunner::class)
class StyledIconPreferenceTest {
    class Icon : ColorDrawable() {
        var tinted = 0
        override fun setTintList(tint: ColorStateList?) {
            tinted = tint!!.defaultColor
        }
    }

    @Test
    fun iconsAreTintedFromTheAccentPaletteAndFollowItsChanges() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        prefs.edit().putInt("pref_accentColorResolver", 0xFF3F51B5.toInt()).commit()
        val screen = PreferenceManager(app).createPreferenceScreen(app)
        screen.onAttached()
        val icons = listOf(Icon(), Icon())
        for ((i, icon) in icons.withIndex()) {
            screen.addPreference(StyledIconPreference(app, Robolectric.buildAttributeSet().build()).apply {
                key = "item$i"
                this.icon = icon
            })
        }
        // the first, attached alone, counts 2 (the count starts at 1) and takes palette colour hueOrder[0];
        // the second's palette of three has no hueOrder[1] (10), so it keeps the plain accent
        assertEquals(HuePalette(0xFF3F51B5.toInt(), 2).colors[0], icons[0].tinted)
        assertEquals(0xFF3F51B5.toInt(), icons[1].tinted)

        prefs.edit().putInt("pref_accentColorResolver", 0xFFE91E63.toInt()).commit()
        assertEquals(HuePalette(0xFFE91E63.toInt(), 2).colors[0], icons[0].tinted)
    }
}
