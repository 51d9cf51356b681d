/*
 * Runs the daily wallpaper flow on Robolectric with native graphics. A local socket serves a zip
 * of two PNGs, remote config points wallpaper_url_config at it, and HOME is launched as the held
 * home role, then waited on until "Wallpaper" shows. WallpaperDownloadWorker is run directly and
 * must store the folder and version and unzip both files under filesDir/daily. Its "Daily
 * wallpaper" shortcut must then start WallpaperActivity, which must set the first image as the
 * system wallpaper and finish.
 */
package com.android.launcher3.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.app.role.RoleManager
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.BubbleTextView
import com.android.launcher3.Launcher
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import launcher.LauncherHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import start.Home
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread

/** The worker downloads the configured wallpaper zip and puts its shortcut on HOME, whose tap applies the next image. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyWallpaperTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each image is a 4x4 bitmap filled with one colour. The pixel check at the end reads the
     * first colour back.
     */
    private fun png(color: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Serves [body] for every request on a local port; returns the port. */
    private fun serve(body: ByteArray): Int {
        // Port 0 picks any free port, with a backlog of 5; binding to loopback keeps the server
        // local.
        val socket = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        // The thread is a daemon, so its endless accept loop does not keep the JVM alive.
        thread(isDaemon = true) {
            while (true) socket.accept().use { client ->
                val reader = client.getInputStream().bufferedReader()
                // Request headers are read up to the blank line and dropped, so any path gets the
                // same zip.
                while (!reader.readLine().isNullOrEmpty()) Unit
                client.getOutputStream().apply {
                    // Content-Length equals the body size, and use closes the client after the
                    // response.
                    write("HTTP/1.1 200 OK\r\nContent-Type: application/zip\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                    write(body)
                    flush()
                }
            }
        }
        return socket.localPort
    }

    @Test
    fun theDownloadedWallpapersAreAppliedFromTheShortcut() {
        // Both entries sit under daily/, the unzip_folder_name in the config below.
        val zip = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                z.putNextEntry(ZipEntry("daily/1.png")); z.write(png(0xFF3366AA.toInt()))
                z.putNextEntry(ZipEntry("daily/2.png")); z.write(png(0xFF228833.toInt()))
            }
        }.toByteArray()
        val port = serve(zip)
        FirebaseApp.initializeApp(app)
        // Version 2 is the value later expected as wallpaper_version_code.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("wallpaper_url_config" to
            """{"version":2,"file_url":"http://${InetAddress.getLoopbackAddress().hostAddress}:$port/daily.zip","unzip_folder_name":"daily"}"""))
        // HOME as the default launcher after the sidebar intro, which seeds its shortcuts.
        shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_HOME)
        // commit writes synchronously, so the launch below sees the flag.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sidebar_intro_shown", true).commit()
        Home.install(app, "com.android.vending", "Play Store")
        val launcher = Home.launch(app) as Launcher
        fun shown(title: String) = Home.visible(launcher.workspace).firstOrNull { (it as? BubbleTextView)?.text == title }
        // Up to 500 rounds of 20 ms; returns the icon view or fails with the title.
        fun waitFor(title: String): android.view.View {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                shown(title)?.let { return it }
                Thread.sleep(20)
            }
            error("no $title")
        }
        waitFor("Wallpaper")

        val executor = Executors.newSingleThreadExecutor()
        // Parameters are built by hand so the worker runs without WorkManager. The two updater
        // lambdas return futures that are never completed.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        // doWork is a suspend call, hence runBlocking; the result must be a plain success.
        assertEquals(ListenableWorker.Result.success(), runBlocking { WallpaperDownloadWorker(app, params).doWork() })
        val store = LauncherHelper.getInstance(app).delegate as SharedPreferencesDataStore
        assertEquals("daily", store.getString("wallpaper_path", ""))
        assertEquals(2, store.getInt("wallpaper_version_code", 0))
        // Sorting makes the check independent of the file system's listing order.
        assertEquals(listOf("1.png", "2.png"), File(app.filesDir, "daily").list()!!.sorted())

        // The worker put its shortcut, named after the screen's label, on HOME; a tap opens the screen from the icon.
        waitFor("Daily wallpaper").performClick()
        // The click starts the screen through the launcher, so the intent is read from its shadow.
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(WallpaperActivity::class.java.name, intent.component!!.className)
        // The screen ignores a start within 1.5 s of the clock's start (its repeated-click guard).
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        val activity = Robolectric.buildActivity(WallpaperActivity::class.java, intent).setup().get()
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        // This loop does not idle the main looper, so it waits only on work done on other threads,
        // up to 1000 rounds of 10 ms.
        for (i in 0 until 1000) {
            if (wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null) break
            Thread.sleep(10)
        }
        // Pixel (1, 1) carries the colour of daily/1.png, so that image is applied first.
        assertEquals(0xFF3366AA.toInt(), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.getPixel(1, 1))
        // One second of looper time lets posted work, including the screen's finish, run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
    }
}
