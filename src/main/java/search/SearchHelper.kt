package search

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welrovan.android.voice_search.SpeechToTextActivity

/** Holds the callback that runs a search for text recognised by SpeechToTextActivity. */
object SearchHelper {
    var callback: SearchCallback? = null

    /** Opens voice search; the spoken text is searched through callback. */
    fun startVoiceSearch(context: Context, source: String, provider: String) {
        context.startActivity(Intent(context, SpeechToTextActivity::class.java)
            .putExtra("source", source).putExtra("search_provider", provider))
    }

    fun interface SearchCallback {
        fun onSearch(activity: Activity, query: String, source: String)
    }
}
