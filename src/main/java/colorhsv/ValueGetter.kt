/*
 * Returns HSV value as a truncated percent, so 0.999 gives 99.
 */
package colorhsv

import android.graphics.Color

object ValueGetter : (Int) -> Int {
    override fun invoke(t: Int): Int {
        val s = FloatArray(3)
        Color.colorToHSV(t, s)
        return (s[2] * 100).toInt()
    }
}
