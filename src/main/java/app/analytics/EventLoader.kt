package app.analytics

import analytics4.AnalyticsEventEntity

interface EventLoader {
    /**
     * load hears of one row the server accepted; refresh of the end of a batch.
     */
    suspend fun load(analyticsEventEntity: AnalyticsEventEntity)

    suspend fun refresh()
}
