/*
 * Gets SlideProcessor's events: 1f on opening, 0f on closing, and move offsets in between.
 */
package com.welrovan.android.sidebar

interface SlidingOverlayListener {
    fun onSidebarVisibilityChanged(value: Float)
    fun onSidebarMove(progress: Float)
}
