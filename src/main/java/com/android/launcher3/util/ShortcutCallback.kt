package com.android.launcher3.util

/** Answers whether a home-screen shortcut with this name is stored. */
fun interface ShortcutCallback {
    fun isShortcutExist(shortcutName: String, shortcutExist: Boolean)
}
