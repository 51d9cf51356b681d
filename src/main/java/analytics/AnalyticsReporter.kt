package analytics

/** The same analytics facade that most callers reach as `app.analytics.SearchFacade`. */
typealias AnalyticsReporter = app.analytics.SearchFacade
