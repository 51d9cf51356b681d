package com.android.quickstep

import android.view.ViewTreeObserver

object DrawCallbacks {
    /** A draw listener that is removed again after the next draw. */
    interface OnNextDrawListener : ViewTreeObserver.OnDrawListener
}
