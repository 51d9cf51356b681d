package app.onboarding

import v1.g
import v1.m_2
import v1.p_2

internal class LottieResultCallback(

    private val drawable: m_2

) : p_2<g> {
    /**
     * Hands the loaded composition to the drawable via g, then sets 3f and 2 on it.
     */
    override fun onResult(result: g) {
        val composition: g = result
        drawable.g(composition)
        drawable.d = 3f
        drawable.q(2)
        drawable.e()
    }

 }
