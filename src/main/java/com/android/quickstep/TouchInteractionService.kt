package com.android.quickstep

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The service behind the system's swipe-up gesture; its handlers read the observers it holds. */
class TouchInteractionService : Service() {
    @JvmField var D: Any? = null
    @JvmField var G: Any? = null
    @JvmField var A: Any? = null

    override fun onBind(intent: Intent?): IBinder? = null
}
