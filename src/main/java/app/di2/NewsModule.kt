package app.di2

/** Module of the app's dependency graph that provides the news service's Retrofit (NewsServiceProvider). */
class NewsModule
