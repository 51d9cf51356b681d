package geo

/** A point on Earth in decimal degrees. */
data class GeoLocation(val latitude: Double, val longitude: Double)
