/*
 * A Robolectric test that checks the web-push flow against a local WebPushServer. Each test gets a
 * new server, because JUnit 4 builds a new instance of the class for each test. setUp points the
 * public-IP lookup and the subscribe and event URLs at that server. The tests then drive
 * PushNotificationService or PublicIpFetcher and read back what the server or StoredPixels
 * recorded. tearDown clears the property and stops the server, so one test's settings never reach
 * the next.
 */
package webpush

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import ch.android.launcher.firebase.PushNotificationService
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.InetAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import launcher.LauncherHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StoredPixels
import webpushserver.WebPushServer

@RunWith(RobolectricTestRunner::class)
class WebPushJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The address given here is the one the tests expect back, both from the /ip lookup and as the
     * "cip" field of each request.
     */
    private val server = WebPushServer("203.0.113.7").start()

    @Before
    fun setUp() {
        // PublicIpFetcher reads its lookup URL from this property, so a test can swap in another
        // server, as the cut-short test below does.
        System.setProperty("webpush.public_ip_url", server.baseUrl + "/ip")
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "webpush_enable" to "true",
            "webpush_base_url" to server.baseUrl + "/subscribe",
            "webpush_event_base_url" to server.baseUrl + "/event"))
    }

    @After
    fun tearDown() {
        // Clearing the property stops the cut-short test's dead loopback URL from leaking into
        // later tests.
        System.clearProperty("webpush.public_ip_url")
        server.stop()
    }

    private fun waitFor(check: () -> Boolean) {
        // Polls at most 100 times, 50 ms apart, so it waits about 5 s. On timeout it returns
        // quietly and the next assertion reports the failure.
        for (i in 0 until 100) { if (check()) return; Thread.sleep(50) }
    }

    @Test
    fun anFcmMessageShowsItsNotificationAndReportsItsEvents() {
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Sale", "message" to "Half price today",
            "notificationId" to "42", "redirectTo" to "https://shop.example/sale", "postBackData" to "pb-1")))

        // The notification's id 42 comes from the "notificationId" field of the message data.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(42)
        assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Half price today", shown.extras.getString(Notification.EXTRA_TEXT))
        // Swiping it away reports "nclose" through NotificationHandlerReceiver.
        shown.deleteIntent.send()
        // Running the main looper delivers the delete broadcast queued by send(). Without it,
        // "nclose" would never be posted.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { server.events.size >= 3 }
        assertEquals(setOf("ndelivered", "ndisplayed", "nclose"), server.events.map { it["event"] }.toSet())
        // Every event must carry the message's postBackData and the IP served by /ip.
        assertTrue(server.events.all { it["postBackData"] == "pb-1" && it["cip"] == "203.0.113.7" })
    }

    @Test
    fun aNewTokenIsSubscribedAndLogged() {
        // The user id must be stored before onNewToken runs.
        LauncherHelper.getInstance(app).dataStore.putString("unique_user_id", "user-7")
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onNewToken("token-1")
        shadowOf(Looper.getMainLooper()).idle()

        waitFor { server.subscriptions.containsKey("token-1") }
        val installationId = FirebaseInstallations.getInstance().id.result
        val subscription = server.subscriptions["token-1"]!!
        assertEquals("203.0.113.7", subscription["cip"])
        // The subscription's tags must include this device's Firebase installation id.
        assertTrue(subscription["tags"]!!.contains(installationId))
        assertEquals("token-1", LauncherHelper.getInstance(app).dataStore.getString("ftoken_id", null))
        val dao = StoredPixels(app)
        waitFor { runBlocking { dao.getEvents() }.any { it.pixel!!.contains("event_name=fcm_registration_token") } }
        // This assertion is needed because waitFor above never fails by itself.
        assertTrue(runBlocking { dao.getEvents() }.any { it.pixel!!.contains("event_name=fcm_registration_token") })
    }

    @Test
    fun thePublicIpIsReadFromTheConfiguredServer() {
        assertEquals("203.0.113.7", PublicIpFetcher.getPublicIp())
    }

    @Test
    fun aPublicIpResponseCutShortGivesNull() {
        // Port 0 picks a free port. The backlog of 1 is enough for the single request.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { socket ->
            thread(isDaemon = true) { socket.accept().use { it.getOutputStream().write(
                "HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"geoplugin_request\":\"".toByteArray()) } }
            System.setProperty("webpush.public_ip_url", "http://127.0.0.1:${socket.localPort}/ip")
            // The "unset" sentinel makes sure null means getPublicIp returned null, not that ip
            // was never assigned.
            var ip: String? = "unset"
            // The call runs on its own thread so that a hang shows up as a live thread after 10 s,
            // instead of blocking the test run.
            val caller = thread(isDaemon = true) { ip = PublicIpFetcher.getPublicIp() }
            caller.join(10_000)
            assertFalse("getPublicIp did not return", caller.isAlive)
            assertNull(ip)
        }
    }
}
