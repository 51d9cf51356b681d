package utils

import android.view.View

/** Enables or disables the view (a disabled switch no longer toggles). */
fun View.setViewEnabled(enabled: Boolean) {
    isEnabled = enabled
}
