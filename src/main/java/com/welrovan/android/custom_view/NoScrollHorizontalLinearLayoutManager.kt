/*
 * Lays out RecyclerView items with LinearLayoutManager defaults but reports horizontal scrolling
 * as unavailable and does not start smooth scrolls.
 */
package com.welrovan.android.custom_view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import scroll.ScrollBlocker

class NoScrollHorizontalLinearLayoutManager protected constructor() : LinearLayoutManager(null) {

    /**
     * Returning false makes RecyclerView ignore horizontal drags and flings for this manager.
     */
    override fun canScrollHorizontally(): Boolean {
        return false
    }
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        ScrollBlocker()
    }
}
