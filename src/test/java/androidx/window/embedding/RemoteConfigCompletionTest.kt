/*
 * Checks what a finished remote config fetch triggers in the application. Unique work named
 * ##TypeTagWorker and AppActiveWorker must be enqueued exactly once each and tagged with its
 * worker class. The device must also be subscribed to the messaging topic that
 * launcher_fcm_channel names. The topic comes from a config default set before the fetch. The main
 * looper is drained so the fetch's completion callbacks run before WorkManager and the topics are
 * read.
 */
package androidx.window.embedding

import android.os.Looper
import androidx.work.WorkManager
import ch.android.launcher.LawnchairApp
import ch.android.launcher.worker.AppActiveWorker
import ch.android.launcher.worker.YahooTypeTagWorker
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigCompletionTest {
    @Test
    fun aRemoteConfigFetchSchedulesTheTypeTagAndAppActiveWorkAndSubscribesTheTopic() {
        val app = RuntimeEnvironment.getApplication() as LawnchairApp
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("launcher_fcm_channel" to "launcher_news_7"))
        // the fetch that a returning network starts
        app.fetchRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()

        val work = WorkManager.getInstance(app)
        // get() blocks on the returned future; a single entry shows the unique work was enqueued
        // once rather than repeated.
        val typeTag = work.getWorkInfosForUniqueWork("##TypeTagWorker").get()
        assertEquals(1, typeTag.size)
        assertTrue(typeTag[0].tags.contains(YahooTypeTagWorker::class.java.name))
        val appActive = work.getWorkInfosForUniqueWork("AppActiveWorker").get()
        assertEquals(1, appActive.size)
        assertTrue(appActive[0].tags.contains(AppActiveWorker::class.java.name))
        assertTrue(FirebaseMessaging.getInstance().topics.contains("launcher_news_7"))
    }
}
