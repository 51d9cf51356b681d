package logging

/** The same log under the other names the app's files import from this package. */
typealias AppLog = Logger
typealias DebugLog = Logger
typealias LogUtils = Logger
