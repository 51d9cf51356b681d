package app.calendar.home

import v1.g
import v1.m_2
import v1.p_2

/**
 * Hands each result to the drawable it was built with.
 */
class DrawableResultListener(private val drawable: m_2) : p_2<g> {

    override fun onResult(result: g) {
        drawable.g(result)
        drawable.q(-1)
        drawable.e()
    }
}
