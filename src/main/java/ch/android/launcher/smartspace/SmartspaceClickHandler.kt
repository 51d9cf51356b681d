package ch.android.launcher.smartspace

import android.content.Context

/** Opens what a tap on the smartspace (at-a-glance) area points to; created lazily by the application. */
class SmartspaceClickHandler(private val context: Context)
