package com.android.launcher3

import work.WorkItem

/** The callback of one request: the handler that made it and the request itself. */
class WorkCallbackAdapter(val handler: Any?, val request: Any?) : WorkItem.Callback
