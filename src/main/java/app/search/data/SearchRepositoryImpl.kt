package app.search.data

import search.SearchDao

/** The recent-search repository that app/di/WeatherProvider builds over the search DAO. */
class SearchRepositoryImpl(val searchDao: SearchDao)
