package gauges

/** The heap sampler, which ActionRunnable reaches under this name. */
typealias MemoryCollector = app.metrics.MemorySampler
