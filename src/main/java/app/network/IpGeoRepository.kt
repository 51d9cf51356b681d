package app.network

/** The IP geolocation repository of the app's dependency graph, over the IP geolocation API. */
class IpGeoRepository(val api: IpGeoApi)
