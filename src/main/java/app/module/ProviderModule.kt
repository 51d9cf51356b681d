package app.module

/** Module of the app's dependency graph that provides the IP geolocation API and its repository. */
class ProviderModule
