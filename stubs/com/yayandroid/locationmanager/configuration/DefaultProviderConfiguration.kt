// Stand-in for the yayandroid LocationManager library (not served): the platform-provider settings.
package com.yayandroid.locationmanager.configuration

import com.yayandroid.locationmanager.constants.ProviderType

/**
 * Holds the platform-provider settings, made only through Builder: each setter returns the same
 * builder for chaining, and build copies the current values.
 */
class DefaultProviderConfiguration private constructor(
    val requiredTimeInterval: Long,
    val requiredDistanceInterval: Long,
    val acceptableAccuracy: Float,
    val acceptableTimePeriod: Long,
    val gpsWaitPeriod: Long,
    val networkWaitPeriod: Long,
) {
    class Builder {
        private var requiredTimeInterval = 0L
        private var requiredDistanceInterval = 0L
        private var acceptableAccuracy = 5000f
        private var acceptableTimePeriod = 5 * 60 * 1000L
        private var gpsWaitPeriod = 20_000L
        private var networkWaitPeriod = 20_000L
        fun requiredTimeInterval(value: Long) = apply { requiredTimeInterval = value }
        fun requiredDistanceInterval(value: Long) = apply { requiredDistanceInterval = value }
        fun acceptableAccuracy(value: Float) = apply { acceptableAccuracy = value }
        fun acceptableTimePeriod(value: Long) = apply { acceptableTimePeriod = value }
        fun setWaitPeriod(providerType: Int, milliseconds: Long) = apply {
            when (providerType) {
                ProviderType.GPS -> gpsWaitPeriod = milliseconds
                ProviderType.NETWORK -> networkWaitPeriod = milliseconds
                else -> { gpsWaitPeriod = milliseconds; networkWaitPeriod = milliseconds }
            }
        }
        fun build() = DefaultProviderConfiguration(requiredTimeInterval, requiredDistanceInterval, acceptableAccuracy,
            acceptableTimePeriod, gpsWaitPeriod, networkWaitPeriod)
    }
}
