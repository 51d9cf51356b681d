package app.module

/** Module of the app's dependency graph that provides the HTTP cache and the hotwords API. */
class CacheModule
