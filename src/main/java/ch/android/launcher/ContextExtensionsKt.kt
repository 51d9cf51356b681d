/*
 * Gives any Context a one-call way to reach the app-wide LawnchairApp, by casting its application
 * context.
 */
package ch.android.launcher

import android.content.Context

/**
 * The cast throws ClassCastException if the application object is not a LawnchairApp.
 */
inline fun Context.lawnchairApp(): LawnchairApp =
    applicationContext as LawnchairApp
