package colorhsv

import android.graphics.Color

object HueSaturationToColor : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        // Hue is truncated to whole degrees, and saturation is truncated to whole percent and
        // passed on the 0 to 1 scale.
        return Color.HSVToColor(floatArrayOf(((s[0] * 1).toInt().toFloat()), ((s[1] * 100).toInt() / 100f), 100.toFloat()))
    }
}
