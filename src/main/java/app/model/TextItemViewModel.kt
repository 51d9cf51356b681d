package app.model

/** A header row of the home page's list: its text. */
class TextItemViewModel(@JvmField val text: String)
