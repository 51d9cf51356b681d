package app.logging

/** The same debug log as logging.Logger, for the files that import it from here. */
typealias Logger = logging.Logger
