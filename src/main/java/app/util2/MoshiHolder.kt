package app.util2

import ih.g0_2

object MoshiHolder {
    /**
     * The instance is built once on first access. lazy is synchronized by default, so concurrent
     * callers share one instance.
     */
    val moshiBuilder: g0_2 by lazy {
        val builder = g0_2.a_2()
        builder.a(kh.b_2())
        g0_2(builder)
    }
}
