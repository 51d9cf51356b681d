package metrics

/** One heap sample, which ActionRunnable reaches under this name. */
typealias MemoryReading = app.readings.MemoryReading
