package com.android.launcher3.touch

import kotlin.math.abs

/** Written from its caller (OverscrollHandler): the damped overscroll of a drag. */
object OverScroll {
    private const val OVERSCROLL_DAMP_FACTOR = 0.07f

    /** The damped distance for a drag of [amount] against a range of [max]: it keeps the sign and stays under max. */
    @JvmStatic
    fun dampedScroll(amount: Float, max: Int): Float {
        if (amount == 0f || max == 0) return 0f
        val f = abs(amount / max).coerceAtMost(1f)
        val g = f - 1
        val influence = g * g * g + 1
        return Math.signum(amount) * OVERSCROLL_DAMP_FACTOR * influence * max
    }
}
