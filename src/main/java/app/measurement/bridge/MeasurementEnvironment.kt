package app.measurement.bridge

import android.content.Context
import app.config.ComponentConfig
import app.timeutil.TimeSource

/** What a measurement component runs with: its configuration, context, clock, logger and scheduler. */
interface MeasurementEnvironment {
    fun getConfig(): ComponentConfig

    fun getContext(): Context

    fun getClock(): TimeSource

    fun getLogger(): MeasurementLogger

    fun getScheduler(): MeasurementScheduler
}
