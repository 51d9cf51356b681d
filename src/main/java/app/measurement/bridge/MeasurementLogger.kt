package app.measurement.bridge

/** The logger of a measurement environment. */
interface MeasurementLogger
