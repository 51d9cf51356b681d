/*
 * Launches the platform speech recognizer, takes the first transcription it returns, passes it to
 * the shared search callback and logs analytics, optionally returning the text to the caller.
 * onCreate first reads the launch extras through handleIntent, then starts recognition for a
 * result; onActivityResult consumes the reply and finishes. The three fields carry the extras from
 * the intent to result handling, and a null source is logged as "search_homepage".
 */
package com.welrovan.android.voice_search

import app.analytics.SearchFacade
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.launcher3.R
import com.welrovan.android.model.CustomAnalyticsEvent
import search.SearchHelper
import java.util.Locale

class SpeechToTextActivity : AppCompatActivity() {

    private var searchSource: String? = ""
    private var searchProvider: String? = ""
    private var returnResult = false


    private fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // getStringExtra returns null for a missing extra, which replaces the "" defaults;
            // that is why each later use falls back with ?:.
            searchSource = intent.getStringExtra("source")
            searchProvider = intent.getStringExtra("search_provider")
            returnResult = intent.getBooleanExtra(java.lang.Boolean.FALSE.toString(), false)
        }
        // Logs the open event on every call, so it also fires again from onNewIntent.
        SearchFacade.logCustomEvent(
            CustomAnalyticsEvent.Event.newEvent("speech_to_text_open")
                .addProperty(
                    "search_src",
                    searchSource ?: "search_homepage"
                )
                .addProperty("eventsrc", searchSource)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and non-null data are checked. Any other reply falls through to
        // the "data" error event below.
        if (requestCode == DEFAULT_RESULT && data != null) {
            val stringResults = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only the first entry becomes the query; any further alternatives are ignored.
            if (stringResults != null && stringResults.size > 0) {

                //update SearchCallback with search query
                val searchQuery = stringResults.get(0)
                // When no callback is registered, the search is not dispatched, but the search
                // event is still logged.
                val searchCallback = SearchHelper.callback
                searchCallback?.onSearch(
                    this,
                    searchQuery,
                    searchSource ?: "search_homepage"
                )

                //analytics
                SearchFacade.logSearchEvent(
                    searchQuery,
                    -1,
                    "audio",
                    "custom",
                    searchSource ?: "search_homepage",
                    SearchFacade.getPartnerType(
                        this
                    ),
                    searchProvider ?: ""
                )

                //return result if needed
                if (returnResult) {
                    // This is the activity's own launching intent, because the local shadowing
                    // variable exists only inside onCreate.
                    intent.putExtra("search_text", searchQuery)
                    setResult(1000, intent)
                    finish()
                }
            } else {
                SearchFacade.logCustomEvent(
                    CustomAnalyticsEvent.Event.newEvent("speech_to_text_error")
                        .addProperty(
                            "search_src",
                            searchSource ?: "search_homepage"
                        )
                        .addProperty("strvalue", "result")
                )
            }
            // Runs whether or not a result was returned, so the activity closes after every
            // recognizer reply that carries data.
            finish()
            return
        }

        SearchFacade.logCustomEvent(
            CustomAnalyticsEvent.Event.newEvent("speech_to_text_error")
                .addProperty(
                    "search_src",
                    searchSource ?: "search_homepage"
                )
                .addProperty("strvalue", "data")
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speech_to_text)
        // Reads extras from the activity's launch intent before the local intent below shadows
        // that name.
        handleIntent(intent)
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak")
        try {
            startActivityForResult(intent, DEFAULT_RESULT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                this,
                "Speech to text is not supported on your device",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Re-reads the extras but does not start recognition again; a pending result then uses the
     * updated values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent);
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val DEFAULT_RESULT: Int = 100
    }
}
