package app.calendar.home

import android.app.Activity

/** Colours the status bar of the calendar screens. */
object StatusBarHelper {
    fun setStatusBarColor2(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
