package app.hotwords

/** The hotwords SDK's engine: the popular-words fetcher that `app.ixvebex.HotwordManager` holds as its implementation. */
typealias HotwordsEngine = app.ixvebex.IxveBexFetcher
