package app.di

/** Module of the app's dependency graph that provides the geocoding service. */
class RetrofitModule
