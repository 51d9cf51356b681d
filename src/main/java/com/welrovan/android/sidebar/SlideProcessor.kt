/*
 * Controls a sliding sidebar overlay attached to the window of a root view. start binds a
 * SlidingOverlay to the sidebar view once the window token exists, and stop unbinds it. In
 * between, touches and show, hide and move requests are forwarded to the overlay, and overlay
 * callbacks become visibility events for registered listeners. Several methods do nothing until
 * start has bound the overlay. sidebarOn tracks whether the sidebar counts as open. humanAction is
 * set by show and hide calls and consumed by switch or reset, so listeners hear of a change only
 * when it was set. serviceOn records an open request so stop can reset the overlay.
 */
package com.welrovan.android.sidebar

import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import logging.logDebug
import java.util.concurrent.atomic.AtomicBoolean

class SlideProcessor(val context: Context, private var rootView: View, private var sidebarView: SidebarView) : OverlayServiceListener {

    companion object {
        private const val TAG: String = "SlideProcessor"
    }

    private val humanAction = AtomicBoolean(false)
    private val serviceBounded = AtomicBoolean(false)
    private val sidebarOn = AtomicBoolean(false)
    private val mOverlay = SlidingOverlay(context)
    private val listeners = arrayListOf<SlidingOverlayListener>()
    /**
     * Set when an open is requested through showSideBar or moveByPercent(1f), and cleared by
     * reset; stop reads it.
     */
    private var serviceOn: Boolean = false
    /**
     * Kept so a repeated start or a stop can remove a listener still waiting for layout.
     */
    private var pendingLayoutListener: View.OnLayoutChangeListener? = null

    private val isBounded: Boolean
        get() = serviceBounded.get()


    fun addOverlayListener(listener: SlidingOverlayListener) {
        listeners.add(listener)
    }

    fun clear() {
        if (isBounded) {
            mOverlay.clear()
        }
    }

    fun hideSideBar() {
        logDebug(TAG, "hideSideBar()")
        if (isBounded && sidebarOn.get()) {
            markHumanAction()
            mOverlay.reset()
        }
    }

    val isVisible: Boolean
        get() {
            // Reading isVisible can change state: if the overlay's translation shows it open while
            // the flag says closed, the flag is set and the close touch position is prepared.
            if (!sidebarOn.get() && mOverlay.isVisibleTranslationX()) {
                sidebarOn.set(true)
                mOverlay.setToCloseTouchX()
            }
            return sidebarOn.get()
        }

    override fun markHumanAction() {
        humanAction.set(true)
    }

    fun moveByPercent(percent: Float) {
        // 0f resets the overlay, 1f opens it fully and marks serviceOn, and values in between move
        // it and inform the sidebar view; negatives do nothing. No bound check is made here.
        if (percent == 0f) {
            mOverlay.reset()
        }
        if (percent == 1f) {
            mOverlay.switch()
            serviceOn = true
        } else if (percent > 0f) {
            mOverlay.moveByPercent(percent)
            sidebarView.onSidebarMove(percent)
        }
    }

    fun onConfigurationChanged() {
        if (isBounded) {
            mOverlay.onConfigurationChanged()
        }
    }

    fun onScrollInteractionEnd(to: Int) {
        mOverlay.onScrollInteractionEnd(to)
    }

    /**
     * Fans overlay movement out to listeners only; the sidebar view is told through moveByPercent.
     */
    override fun onSidebarMove(offset: Float) {
        for (listener in this.listeners) {
            listener.onSidebarMove(offset)
        }
    }

    fun removeOverlayListener(listener: SlidingOverlayListener) {
        listeners.remove(listener)
    }

    override fun reset() {
        serviceOn = false
        // Already closed: only the pending human-action mark is dropped, and no event is sent.
        if (!sidebarOn.get()) {
            humanAction.set(false)
            return
        }
        sidebarOn.set(false)
        // getAndSet clears the mark at the same time as it reads it, so one marked action yields
        // one 0f event.
        if (humanAction.getAndSet(false)) {
            for (listener in this.listeners) {
                listener.onSidebarVisibilityChanged(0f)
            }
        }
    }

    fun sendToService(event: MotionEvent) {
        if (isBounded) {
            mOverlay.touchEvent(event)
        }
    }

    fun showSideBar() {
        showSideBar(true)
    }

    /**
     * Binding needs a window token, which exists only once the root view is laid out. Otherwise it
     * waits for a layout with a window token and removes that listener, so it binds at most once.
     * Calling it while bound does nothing.
     */
    fun start(showOnStart: Boolean = false) {
        if (isBounded) {
            return
        }
        mOverlay.setOverlayServiceListener(this)
        // Laid out with no pending layout request means the view is attached now, so binding can
        // happen right away.
        if (ViewCompat.isLaidOut(rootView) && !rootView.isLayoutRequested) {
            val token = rootView.windowToken
            if (token != null) {
                mOverlay.setSideBarView(sidebarView, token)
                serviceBounded.set(true)
            } else {
                // Laid out yet without a token is treated as a caller error; start must run while
                // the view is attached.
                throw IllegalStateException("rootView.windowToken must not be null")
            }
            // Must follow setting the bound flag, since showSideBar checks it, and must precede
            // setting sidebarOn, since showSideBar needs it false; with true it opens without
            // animation and then sidebarOn becomes true.
            if (showOnStart) {
                showSideBar(false)
            }
            sidebarOn.set(showOnStart)
        } else {
            // Drops a listener left by an earlier start, so only one ever waits.
            pendingLayoutListener?.let { rootView.removeOnLayoutChangeListener(it) }
            pendingLayoutListener = object : View.OnLayoutChangeListener {

                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    val token = v.windowToken
                    if (token != null) {
                        // Removing itself before binding makes later layout passes unable to bind
                        // a second time.
                        v.removeOnLayoutChangeListener(this)
                        pendingLayoutListener = null
                        mOverlay.setSideBarView(sidebarView, token)
                        serviceBounded.set(true)
                    } else {
                        // No window yet; keep listening for a later layout pass.
                        return
                    }
                    if (showOnStart) {
                        showSideBar(false)
                    }
                    sidebarOn.set(showOnStart)
                }
            }.also { rootView.addOnLayoutChangeListener(it) }
        }
    }

    fun stop() {
        // Cancels a pending bind first, so a layout arriving after stop cannot attach the overlay.
        pendingLayoutListener?.let { rootView.removeOnLayoutChangeListener(it) }
        pendingLayoutListener = null
        if (isBounded) {
            // The overlay is reset only when an open was requested; it is cleared either way
            // before unbinding, after which start may bind again.
            if (serviceOn) {
                mOverlay.reset()
            }
            mOverlay.clear()
            serviceBounded.set(false)
        }
        mOverlay.setOverlayServiceListener(null)
    }

    override fun switch() {
        // A call during animation only stops the animation and leaves all flags untouched.
        if (mOverlay.isAnimationRunning) {
            mOverlay.stopAnimation()
            return
        }
        // Already open: the pending mark is dropped with no event.
        if (sidebarOn.get()) {
            humanAction.set(false)
            return
        }
        sidebarOn.set(true)
        // As in reset, one marked action yields exactly one 1f event.
        if (humanAction.getAndSet(false)) {
            for (listener in this.listeners) {
                listener.onSidebarVisibilityChanged(1f)
            }
        }
    }

    private fun showSideBar(animate: Boolean = true) {
        if (isBounded && !sidebarOn.get()) {
            // Marks the action so that the next switch() notifies listeners with 1f; the open
            // touch position is set before switching.
            markHumanAction()
            mOverlay.setToOpenTouchX()
            mOverlay.switch(animate)
            serviceOn = true
        }
    }
}
