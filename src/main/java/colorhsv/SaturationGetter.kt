/*
 * Returns saturation as a truncated percent from 0 to 100, so 0.456 gives 45.
 */
package colorhsv

import android.graphics.Color

object SaturationGetter : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        return (s[1] * 100).toInt()
    }

}
