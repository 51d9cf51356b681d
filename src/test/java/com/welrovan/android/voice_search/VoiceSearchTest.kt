/*
 * Starts SpeechToTextActivity under Robolectric with a source extra and answers the
 * speech-recognizer request it makes during setup with one phrase. The test then checks where that
 * phrase goes: to SearchHelper's static callback, paired with the source, and back as the
 * activity's result before it finishes. Firebase, the data store, the network shadow and
 * AnalyticsSDK are prepared in that order before the activity is built.
 */
package com.welrovan.android.voice_search

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.SearchHelper
import android.net.ConnectivityManager
import app.analytics.AnalyticsSDK
import app.analytics.RemoteConfigFetchCallback
import app.config.AppInfo2
import app.datastore.AppDataStoreRepository
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class VoiceSearchTest {

    @Test
    fun spokenTextIsSearchedAndReturned() {
        // analytics started as at app start; no transport, so no event upload leaves the machine
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.firebase_remote_config_default)
        AppDataStoreRepository.getInstance().init(app)
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        AnalyticsSDK.remoteConfigFetchCallback = RemoteConfigFetchCallback()
        AnalyticsSDK.sInstance = AnalyticsSDK(app, AppInfo2().apply { versionName = "1.12.2"; buildId = "test" })
        // Each onSearch call appends a (query, source) pair, so the check below also proves the
        // callback ran exactly once.
        val searched = mutableListOf<Pair<String, String>>()
        SearchHelper.callback = object : SearchHelper.SearchCallback {
            override fun onSearch(activity: Activity, query: String, source: String) {
                searched += query to source
            }
        }
        // as the variant search screen starts it, asking for the text back
        val start = Intent(RuntimeEnvironment.getApplication(), SpeechToTextActivity::class.java)
            .putExtra("source", "search_homepage").putExtra("false", true)
        // setup() drives the activity through create, start and resume, and it launches the
        // recognizer for a result during these steps.
        val activity = Robolectric.buildActivity(SpeechToTextActivity::class.java, start).setup().get()

        // The recognizer request is the next activity started for a result, and its intent is
        // reused below so the reply matches that request.
        val recognizer = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.action)
        // Replies RESULT_OK with a one-element EXTRA_RESULTS list, the shape speech recognizers
        // return.
        shadowOf(activity).receiveResult(
            recognizer.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("weather bern"))
        )

        assertEquals(listOf("weather bern" to "search_homepage"), searched)
        // The activity answers its caller with result code 1000 and puts the text under
        // "search_text", then finishes.
        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals("weather bern", shadowOf(activity).resultIntent.getStringExtra("search_text"))
        assertEquals(true, activity.isFinishing)
        // Resets the static callback so later tests do not write into this list.
        SearchHelper.callback = null
    }
}
