// Stand-in for the Adjust SDK (not served): keeps the configuration it was started with, counts
// resumes and pauses and queues tracked events in memory; nothing is sent anywhere.
package com.adjust.sdk

object Adjust {
    @Volatile
    var config: AdjustConfig? = null
        private set
    @Volatile
    var isResumed = false
        private set
    val trackedEvents = ArrayList<AdjustEvent>()

    @JvmStatic
    fun onCreate(config: AdjustConfig) {
        this.config = config
    }

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {
        synchronized(trackedEvents) { trackedEvents.add(event) }
    }

    @JvmStatic
    fun onResume() {
        isResumed = true
    }

    @JvmStatic
    fun onPause() {
        isResumed = false
    }
}
