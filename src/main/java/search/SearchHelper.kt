package search

import android.app.Activity

/** Holds the callback that runs a search for text recognised by SpeechToTextActivity. */
object SearchHelper {
    var callback: SearchCallback? = null

    interface SearchCallback {
        fun onSearch(activity: Activity, query: String, source: String)
    }
}
