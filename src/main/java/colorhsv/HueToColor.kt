/*
 * Keeps only a color's hue, truncated to whole degrees (210.7 becomes 210), and builds a new color
 * from it.
 */
package colorhsv

import android.graphics.Color

object HueToColor : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        return Color.HSVToColor(floatArrayOf(((s[0] * 1).toInt().toFloat()), 100.toFloat(), 100.toFloat()))
    }
}
