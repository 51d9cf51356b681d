package app.di

/** Module of the app's dependency graph that provides the HTTP client config and its header interceptor. */
class CoreModule
