package app.network

/** The news service's Retrofit API, created from the graph's news Retrofit. */
interface NewsService
