package ch.android.launcher.globalsearch

import android.content.Context
import android.graphics.drawable.Drawable

/** A search engine the search bar and the search screens use: its name and its icon. */
abstract class SearchProvider(protected val context: Context) {
    abstract val name: String
    abstract val icon: Drawable?
    open val supportsAssistant: Boolean get() = false
    open val supportsVoiceSearch: Boolean get() = false
}
