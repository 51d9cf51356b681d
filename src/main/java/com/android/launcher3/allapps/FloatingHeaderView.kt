package com.android.launcher3.allapps

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** The all-apps floating header; written from its one caller (ui.events.NavigationClickListener kind 1), which names no header behaviour. */
class FloatingHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    companion object {
        @JvmStatic
        fun onHeaderClick(header: FloatingHeaderView, view: View?) {
        }
    }
}
