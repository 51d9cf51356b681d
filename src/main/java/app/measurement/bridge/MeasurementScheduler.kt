package app.measurement.bridge

/** Runs measurement work on its own thread. */
interface MeasurementScheduler {
    /** Throws unless called on the scheduler's thread. */
    fun checkThread()
}
