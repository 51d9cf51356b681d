package app.timeutil

/** The clock a measurement component reads. */
interface TimeSource
