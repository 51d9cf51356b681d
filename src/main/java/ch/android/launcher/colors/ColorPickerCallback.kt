package ch.android.launcher.colors

import android.graphics.Color

/** Turns a colour entry's string form into its colour; a string that names no colour gives the accent colour. */
class ColorPickerCallback(private val picker: ColorPickerData) : (String) -> Int {
    override fun invoke(value: String): Int = try {
        Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        picker.accentColor
    }
}
