/*
 * Callbacks SlideProcessor implements and registers on its SlidingOverlay through
 * setOverlayServiceListener.
 */
package com.welrovan.android.sidebar

interface OverlayServiceListener {
    fun switch()
    fun reset()
    fun markHumanAction()
    fun onSidebarMove(i: Float)
}
