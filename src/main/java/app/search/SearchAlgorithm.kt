package app.search

import android.content.Context

/** The app search the new search screen creates; the screen's app results come through its view model. */
class SearchAlgorithm(private val context: Context)
