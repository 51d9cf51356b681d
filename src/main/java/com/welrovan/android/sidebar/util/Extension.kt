package com.welrovan.android.sidebar.util

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

/**
 * Runs f on every inset pass with the padding the view had when this was called, not its current
 * padding.
 */
fun View.doOnApplyWindowInsets(
    f: (
        view: View,
        insets: WindowInsets,
        initialPaddings: InitialPadding
    ) -> Unit
) {
    // Padding is read once, before any insets arrive, so repeated passes can add insets to the
    // same base instead of stacking.
    recordInitialPaddingForView(this).also { padding ->
        setOnApplyWindowInsetsListener { view, windowInsets ->
            f(view, windowInsets, padding)
            windowInsets
        }
    }
    // Without this, a detached view gets no inset pass until something else requests one.
    requestApplyInsetsWhenAttached()
}

internal inline fun ViewGroup.forEachChildIndexed(action: (View, Int) -> Unit) {
    val len = childCount
    var i = 0
    while (i < len) {
        action(getChildAt(i), i)
        i++
    }
}

private fun recordInitialPaddingForView(view: View) = InitialPadding(
    view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom
)


/**
 * Request that an inset pass is dispatched to this view.
 * Does not make sense if view not attached, so attach listener is added before inset pass.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removed first, so it fires on the first attach only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
