package ui.events

import android.widget.ArrayAdapter
import android.widget.CompoundButton
import ch.android.launcher.settings.ui.FeedProviderDialog
import ch.android.launcher.settings.ui.FeedProviderPreference
import ch.android.launcher.iconpack.IconPackEntry
import iconpackui.IconPackAdapter

/**
 * Kind 0 expects a ProviderAdapter with a FeedProvider, and any other value expects an
 * IconPackAdapter with an IconPackEntry. The checked state is ignored.
 */
class CheckedChangeListener(val adapter: ArrayAdapter<*>, val extra: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(p0: CompoundButton?, p1: Boolean) {
        when (kind) {
            0 -> {
                val providerAdapter = adapter as FeedProviderDialog.ProviderAdapter
                val provider = extra as FeedProviderPreference.FeedProvider
                providerAdapter.onProviderSelected(provider.packageName)
            }
            else -> {
                val packAdapter = adapter as IconPackAdapter
                val pack = extra as IconPackEntry
                packAdapter.onPackSelected(pack.packageName)
            }
        }
    }
}
