/*
 * Lets the user check apps and sends the checked list back through a ResultReceiver rather than an
 * activity result. launch wraps the caller's callback in a CallbackResultReceiver that posts on
 * the main thread, and passes it with the starting selection as extras. onCreate shows the
 * selection content seeded from the "selection" extra, and finish sends the current selection to
 * that receiver.
 */
package ch.android.launcher.preferences

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import androidx.appcompat.app.AppCompatActivity
import app.launcher.drawer.FolderContentFactory
import app.launcher.selection.SelectionContent
import app.launcher.selection.SelectionOptions
import ch.android.launcher.CallbackResultReceiver
import listeners.ResultCallback

/** The app picker: a list of apps to check; leaving it hands the checked apps back to whoever opened it. */
class SelectableAppsActivity : AppCompatActivity() {
    private lateinit var content: SelectionContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        content = FolderContentFactory().create(this) as SelectionContent
        // A missing extra starts with nothing checked.
        content.selection = intent.getStringArrayListExtra("selection").orEmpty()
        setContentView(content)
    }

    /**
     * The result is sent on every finish call, always with RESULT_OK, so a callback reached from
     * here never gets null; null entries are dropped first.
     */
    override fun finish() {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<ResultReceiver>("callback")?.send(Activity.RESULT_OK,
            Bundle().apply { putStringArrayList("selection", ArrayList(content.selection.filterNotNull())) })
        super.finish()
    }

    companion object {
        /** Opens the picker with [selection] checked; [callback] gets the checked apps, or null when none come back. */
        fun launch(context: Context, selection: Collection<String?>?, callback: (Collection<String?>?) -> Unit, options: SelectionOptions) {
            val receiver = CallbackResultReceiver(object : ResultCallback {
                override fun invoke(resultCode: Int, data: Bundle?) {
                    // Any code other than RESULT_OK turns into null for the callback.
                    callback(if (resultCode == Activity.RESULT_OK) data?.getStringArrayList("selection") else null)
                }
            }, Handler(Looper.getMainLooper()))
            context.startActivity(Intent(context, SelectableAppsActivity::class.java)
                .putStringArrayListExtra("selection", ArrayList(selection.orEmpty().filterNotNull()))
                .putExtra("callback", receiver))
        }
    }
}
