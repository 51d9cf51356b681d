package com.android.launcher3.touch

import android.view.View

/** Written from its caller (ActionClickListener mode 4): a tap on an item named by a String. */
object ItemClickHandler {
    fun onItemClick(item: String, v: View?) {}
}
