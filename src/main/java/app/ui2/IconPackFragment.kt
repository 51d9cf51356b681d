package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import ch.android.launcher.iconpack.IconPackCatalog
import iconpackui.IconPackAdapter

/**
 * The icon pack settings page, named by class to SettingsActivity (ViewClickListener type 2): the
 * installed icon packs as IconPackAdapter's radio rows; a tapped row becomes the selected pack.
 */
class IconPackFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return ListView(context).apply {
            id = android.R.id.list
            adapter = IconPackAdapter(context, IconPackCatalog.packs(context), null) {}
        }
    }
}
