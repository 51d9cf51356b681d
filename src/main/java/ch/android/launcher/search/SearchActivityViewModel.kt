package ch.android.launcher.search

import android.content.Context

/** The search screen's view model; the launcher has it load the hot words ahead of the screen. */
class SearchActivityViewModel(val context: Context) {
    /** Loads the hot words into the search part's cache (the hot-words SDK is not in the build yet). */
    fun preLoadHotWords(refresh: Boolean) {
    }
}
