package app.listeners2

import android.content.Context

/** A per-process factory that is always handed the application context (as DialogStyler.wrapFactory). */
fun wrapFactory(function: (Context) -> Any?) = ApplicationContextFunction(function)
