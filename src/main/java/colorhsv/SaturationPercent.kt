/*
 * Returns saturation percent times 100, from 0 to 10000, so 0.456 gives 4500.
 */
package colorhsv

import android.graphics.Color

object SaturationPercent : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        return (s[1] * 100).toInt() * 100
    }
}
