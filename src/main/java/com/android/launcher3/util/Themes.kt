package com.android.launcher3.util

import android.content.Context

/** Values of the context's theme. */
object Themes {
    /** The colour the theme gives the attribute (0 when the theme has none). */
    @JvmStatic
    fun getAttrColor(context: Context, attr: Int): Int {
        val a = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            return a.getColor(0, 0)
        } finally {
            a.recycle()
        }
    }
}
