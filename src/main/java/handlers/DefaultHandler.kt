package handlers

import android.os.Handler
import android.os.Looper

/** Handler on the main thread, the one that start-up code posts its UI work to. */
class DefaultHandler : Handler(Looper.getMainLooper())
