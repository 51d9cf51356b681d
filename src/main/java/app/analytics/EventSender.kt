package app.analytics

interface EventSender {
    /**
     * Hands one event to this sender, suspending until it is taken.
     */
    suspend fun send(analyticsEvent: AnalyticsEvent?)

    fun flush()
}
