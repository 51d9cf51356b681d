package app.di2

/** Module of the app's dependency graph that provides the news database, its DAOs and the shared preferences. */
class DataModule
