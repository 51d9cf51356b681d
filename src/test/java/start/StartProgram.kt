package start

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import holidayserver.HolidayServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import pixelserver.PixelServer
import servicestub.ServiceStub
import timeserver.TimeServer
import wallpaperserver.WallpaperServer
import weatherbackend.WeatherBackend
import webpushserver.WebPushServer
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Starts the program: Robolectric creates the Application from the manifest, the apps named by
 * `-Dapps=pkg=Label,...` are installed, and the HOME activity is launched. Prints the shown views with
 * their texts and writes the window to `app/target/start/home.png` (or `-Dpng=FILE`).
 *
 * The stand-ins of `stubs/` that the start and the jobs after it call run on 127.0.0.1, each with data of
 * its own; the system properties and remote-config values that point the app at them are set before the
 * Application is created. Once HOME shows, one line per stand-in tells what it was asked.
 *
 *     mvn -B -o test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram {

    companion object {
        private val day = DateTimeFormatter.ofPattern("MM/dd/yy")
        lateinit var time: TimeServer
        lateinit var holidays: HolidayServer
        lateinit var weather: WeatherBackend
        lateinit var wallpapers: WallpaperServer
        lateinit var services: ServiceStub
        lateinit var webPush: WebPushServer
        lateinit var pixels: PixelServer
        private val before = HashMap<String, String?>()

        /** Robolectric runs this in the test's sandbox before it creates the Application. */
        @JvmStatic
        @BeforeClass
        fun startStandIns() {
            time = TimeServer().start()
            val today = LocalDate.now()
            holidays = HolidayServer(listOf("Founders Day" to today.plusDays(1).format(day),
                "Harvest Festival" to today.plusDays(9).format(day))).start()
            weather = WeatherBackend().start()
            wallpapers = WallpaperServer(listOf(WallpaperServer.Wallpaper("Nature", "Lake", 0x3366AA),
                WallpaperServer.Wallpaper("City", "Bridge", 0x888888), WallpaperServer.Wallpaper("Space", "Moon", 0x111122))).start()
            services = ServiceStub(listOf("weather", "weather bern", "mail", "maps near me"), listOf("weather", "world cup"))
            webPush = WebPushServer().start()
            pixels = PixelServer().start()
            for ((key, value) in mapOf("planner.base_url" to time.baseUrl, "holiday.base_url" to holidays.baseUrl,
                "weather.base_url" to weather.baseUrl, "wallpaper.base_url" to wallpapers.baseUrl,
                "hotwords.base_url" to services.hotwordsUrl, "webpush.public_ip_url" to webPush.baseUrl + "/ip",
                "analytics.ping_host" to "127.0.0.1",
                // the user agent that Android's runtime sets and the app's HTTP client reads
                "http.agent" to "Dalvik/2.1.0 (Linux; U; Android 15)")) {
                before[key] = System.getProperty(key)
                System.setProperty(key, value)
            }
            // what the remote-config backend serves, fetched and activated as an earlier run left it (the SDK keeps
            // activated values across starts), so the Application reads them from its start
            FirebaseRemoteConfig.getInstance().serve(mapOf(
                "search_suggestions_url" to services.suggestionsUrl,
                "is_hotwords_enabled" to "true",
                "hotwords_config" to """{"app":{"publisher":{"cid":"c1"}},"placements":[{"id":"1","crid":"open","assets":[{"id":1,"required":1,"len":25}]}]}""",
                "platform_add_default_widget" to "true",
                "webpush_enable" to "true",
                "webpush_base_url" to webPush.baseUrl + "/subscribe",
                "webpush_event_base_url" to webPush.baseUrl + "/event",
                "analytics_base_url" to pixels.pixelUrl,
                "enable_primary_analytics_base_url" to "true"))
            FirebaseRemoteConfig.getInstance().activate()
        }

        @JvmStatic
        @AfterClass
        fun stopStandIns() {
            for ((key, value) in before) if (value == null) System.clearProperty(key) else System.setProperty(key, value)
            FirebaseRemoteConfig.getInstance().apply { serve(emptyMap()); activate() }
            time.stop(); holidays.stop(); weather.stop(); wallpapers.stop(); services.close(); webPush.stop(); pixels.stop()
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val apps = (System.getProperty("apps")?.takeIf { it.isNotBlank() }
            ?: "com.example.calendar=Calendar,com.example.camera=Camera,com.example.clock=Clock," +
            "com.example.contacts=Contacts,com.example.mail=Mail,com.example.maps=Maps,com.example.music=Music," +
            "com.example.phone=Phone,com.example.photos=Photos,com.example.weather=Weather")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }
        for (app in apps) {
            val parts = app.split('=', limit = 2)
            val pkg = parts[0]
            val label = parts.getOrElse(1) { pkg }
            Home.install(context, pkg, label)
        }
        println("Application: ${context.javaClass.name}")
        // Android installs the manifest's providers as the process starts (Robolectric does not); androidx.startup's
        // starts the process lifecycle that LawnchairApp's AppLifecycleObserver follows
        for (provider in context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty())
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(provider.name) as Class<ContentProvider>, provider.authority)
        val activity = Home.launch(context)
        println("HOME activity: ${activity.javaClass.name}")
        println("Process lifecycle: ${ProcessLifecycleOwner.get().lifecycle.currentState}")
        // the start's requests run on their own threads: wait (at most 20 s) for the install time, the holidays,
        // the popular words and a pixel batch
        for (i in 0 until 200) {
            if (time.answered.isNotEmpty() && holidays.requests.isNotEmpty() && services.hotwordsHeaders.isNotEmpty() &&
                pixels.pixels.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        val root = activity.window.decorView
        println("Shown views:")
        print(Home.describe(root))

        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLACK)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("png") ?: "target/start/home.png").absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to $png (${root.width}x${root.height})")
        println("Stand-ins asked:")
        println("  install time (planner.base_url ${time.baseUrl}): ${time.answered.size} answered, ${time.answered}")
        println("  holiday server (holiday.base_url ${holidays.baseUrl}): ${holidays.requests}")
        println("  weather backend (weather.base_url ${weather.baseUrl}): ${weather.requests}")
        println("  wallpaper server (wallpaper.base_url ${wallpapers.baseUrl}): ${wallpapers.requests}")
        println("  service stub (search_suggestions_url, hotwords.base_url ${services.baseUrl}): ${services.requests}")
        println("  web-push server (webpush_base_url, webpush_event_base_url, webpush.public_ip_url ${webPush.baseUrl}): " +
            "subscriptions ${webPush.subscriptions.keys}, events ${webPush.events.map { it["event"] }}")
        println("  pixel server (analytics_base_url ${pixels.pixelUrl}, analytics.ping_host 127.0.0.1): " +
            "${pixels.pixels.size} pixels, ${pixels.pixels.map { it["event_name"] }}")
        val stored = StoredPixels(context).getEvents()
        println("  analytics store: ${stored.size} pixels left for the next batch, " +
            "${stored.count { !it.pixel.orEmpty().startsWith(pixels.pixelUrl) }} not addressed to the pixel server")
    }
}
