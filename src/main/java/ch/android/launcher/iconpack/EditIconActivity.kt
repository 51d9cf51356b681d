package ch.android.launcher.iconpack

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/** Edits an item's icon; the chosen icon entry (none for the default icon) goes back as the result. */
class EditIconActivity : AppCompatActivity() {
    fun selectIcon(entry: Any?) {
        setResult(RESULT_OK, Intent().putExtra("entry", entry?.toString()))
        finish()
    }
}
