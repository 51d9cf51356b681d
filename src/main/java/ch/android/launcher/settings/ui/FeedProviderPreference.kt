package ch.android.launcher.settings.ui

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference

/**
 * The app that provides the feed: its entries are the providers' names, its entry values their
 * packages. A tap opens [FeedProviderDialog], whose radio rows choose one.
 */
class FeedProviderPreference(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs) {

    /** A provider: the app of [packageName], shown as [label]. */
    class FeedProvider(val packageName: String, val label: CharSequence)

    val providers: List<FeedProvider>
        get() = (entryValues ?: emptyArray()).mapIndexed { i, value -> FeedProvider(value.toString(), entries[i]) }

    override fun onClick() {
        FeedProviderDialog(this).show()
    }
}
