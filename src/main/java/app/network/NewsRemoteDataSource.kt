package app.network

/** The news feed's remote data source, over the news service's API. */
class NewsRemoteDataSource(val service: NewsService)
