/*
 * Builds a palette of count colors by rotating one base color's hue in equal steps around the
 * wheel, after slightly dimming its saturation and lightness. The results are written into colors
 * from back to front.
 */
package color

import androidx.core.graphics.ColorUtils

class HuePalette(color: Int, count: Int) {
    val hsl: FloatArray
    val hueStep: Float
    val colors: IntArray

    companion object {
        val hueOrder = intArrayOf(0, 10, 6, 1, 9, 2, 8, 5, 7, 4, 3)
        val cache = mutableMapOf<Any, HuePalette>()
    }

    init {
        val hsl = FloatArray(3)
        ColorUtils.colorToHSL(color, hsl)
        hsl[1] = (hsl[1] - 0.03f).coerceAtLeast(0f)
        hsl[2] = (hsl[2] - 0.03f).coerceAtLeast(0f)
        this.hsl = hsl
        hueStep = 360f / count
        colors = IntArray(count)
        // Each color shifts the hue by one more step; colors are stored in reverse order
        for (i in 0 until count) {
            val newHsl = hsl.copyOf()
            var hue = newHsl[0] + (hueStep * i)
            // Only one wrap is needed because the largest offset is below 360. For example, 350
            // plus a step of 36 gives 386, which is stored as 26.
            if (hue > 360f) hue -= 360f
            newHsl[0] = hue
            colors[count - 1 - i] = ColorUtils.HSLToColor(newHsl)
        }
    }

}
