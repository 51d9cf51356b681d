package com.google.android.apps.nexuslauncher.smartspace

import android.content.Context
import android.widget.FrameLayout
import ch.android.launcher.smartspace.SmartspaceClickHandler

/** The at-a-glance area on the home screen; taps go to its click handler. */
class SmartspaceView(context: Context) : FrameLayout(context) {
    var clickHandler: SmartspaceClickHandler? = null
}
