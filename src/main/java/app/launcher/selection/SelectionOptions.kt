package app.launcher.selection

/** Options of the app picker (none are set by its callers). */
class SelectionOptions
