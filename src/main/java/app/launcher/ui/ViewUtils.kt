/*
 * View helpers for debounced clicks, visibility changes and hiding the keyboard, each in top-level
 * and extension form; JvmName keeps the two forms from clashing as identical static methods on the
 * JVM.
 */
package app.launcher.ui

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

fun setDebouncedClickListener(view: View, action: (View) -> Unit) {
    val debounceInterval = 500L // Set the debounce interval in milliseconds
    // Each listener keeps its own lastClickTime in this closure; starting at zero lets the first
    // tap through, since elapsed time since boot is almost always past 500 ms.
    var lastClickTime = 0L
    view.setOnClickListener {
        // Taps at 1000, 1300 and 1600 ms run the action at 1000 and 1600; rejected taps leave the
        // timer unchanged.
        if (SystemClock.elapsedRealtime() - lastClickTime > debounceInterval) {
            lastClickTime = SystemClock.elapsedRealtime()
            action(it)
        }
    }
}

@JvmName("setDebouncedClickListenerOn")
fun View.setDebouncedClickListener(action: (View) -> Unit) = setDebouncedClickListener(this, action)

fun View.setVisible() {
    // The visibility setters write only on a change, so repeated calls do no work.
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
}

fun setInvisible(view: View) {
    if (view.visibility != View.INVISIBLE) view.visibility = View.INVISIBLE
}

@JvmName("setInvisibleView")
fun View.setInvisible() = setInvisible(this)

fun View.setGone() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun hideKeyboard(text: AppCompatEditText) {
    val inputMethodManager =
        text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // A missing input service is skipped silently; flags 0 requests plain hiding.
    inputMethodManager?.hideSoftInputFromWindow(text.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun AppCompatEditText.hideKeyboard() = hideKeyboard(this)

@JvmName("setGoneView")
fun setGone(view: View) = view.setGone()

@JvmName("setVisibleView")
fun setVisible(view: View) = view.setVisible()
