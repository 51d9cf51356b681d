package feeds

/** A module of the news and weather services' dependency graph; its factories build the bindings. */
class FeedModule
