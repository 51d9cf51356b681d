package analytics

/** The device-info params of an event, which ActionRunnable reaches under this name. */
typealias DeviceInfoHelper = app.analytics.DeviceInfo
