package app.network

/** The IP geolocation service's Retrofit API, created by the graph over the plain service client. */
interface IpGeoApi
