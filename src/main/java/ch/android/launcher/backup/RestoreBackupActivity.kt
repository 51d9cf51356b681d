/*
 * onCreate builds the form in code, and BackupTask.execute does the writing. It opens one zip
 * named after the entered text and streams in each chosen folder's plain files under "folder/file"
 * entry names. It encodes a bitmap wallpaper as a PNG entry, then shows the file name in a toast
 * and finishes the activity.
 */
package ch.android.launcher.backup

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.launcher.click.ClickHandler
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Makes a named backup of the launcher in files/backups: the home screen (databases), the settings
 * (shared preferences) and the wallpaper, each when its box is ticked. The create button's
 * [ClickHandler] checks the name and the boxes first.
 */
class RestoreBackupActivity : AppCompatActivity() {
    val nameInput = lazy { EditText(this) }
    lateinit var backupCheckbox1: CheckBox
    lateinit var backupCheckbox2: CheckBox
    lateinit var backupCheckbox3: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backupCheckbox1 = CheckBox(this).apply { text = "Home screen"; isChecked = true }
        backupCheckbox2 = CheckBox(this).apply { text = "Settings"; isChecked = true }
        backupCheckbox3 = CheckBox(this).apply { text = "Wallpaper" }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(nameInput.value, backupCheckbox1, backupCheckbox2, backupCheckbox3).forEach(::addView)
            addView(Button(context).apply { text = "Create"; setOnClickListener(ClickHandler(this@RestoreBackupActivity, 0)) })
        })
    }

    inner class BackupTask(private val activity: RestoreBackupActivity) {
        fun execute() {
            val dir = File(activity.filesDir, "backups").apply { mkdirs() }
            // The entered text becomes the file name as it is, and the output stream replaces any
            // earlier backup that has the same name.
            val file = File(dir, activity.nameInput.value.text.toString() + ".zip")
            ZipOutputStream(file.outputStream()).use { zip ->
                fun add(folder: File) = folder.listFiles()?.filter { it.isFile }?.forEach {
                    zip.putNextEntry(ZipEntry(folder.name + "/" + it.name)); it.inputStream().use { s -> s.copyTo(zip) }
                }
                // The databases folder is found as the parent of a database path, so the database
                // named here does not need to exist.
                if (backupCheckbox1.isChecked) add(activity.getDatabasePath("x").parentFile!!)
                if (backupCheckbox2.isChecked) add(File(activity.applicationInfo.dataDir, "shared_prefs"))
                // peekDrawable gives null when no wallpaper drawable is available, and a wallpaper
                // that is not a BitmapDrawable also casts to null. In either case no wallpaper
                // entry is written.
                val wallpaper = WallpaperManager.getInstance(activity).peekDrawable() as? BitmapDrawable
                if (backupCheckbox3.isChecked && wallpaper != null) {
                    zip.putNextEntry(ZipEntry("wallpaper.png")); wallpaper.bitmap.compress(Bitmap.CompressFormat.PNG, 100, zip)
                }
            }
            // Runs after use has closed the zip stream, so the file is complete by the time the
            // toast names it.
            Toast.makeText(activity, file.name, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
