package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program: Robolectric creates the Application from the manifest, the apps named by
 * `-Dapps=pkg=Label,...` are installed, and the HOME activity is launched. Prints the shown views with
 * their texts and writes the window to `app/target/start/home.png` (or `-Dpng=FILE`).
 *
 *     mvn -B -o test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartProgram {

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

        val activity = Home.launch(context)
        println("HOME activity: ${activity.javaClass.name}")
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
    }
}
