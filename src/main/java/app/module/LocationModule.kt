package app.module

/** Module of the app's dependency graph that provides the device-location parts (reverse geocoder, last location). */
class LocationModule
