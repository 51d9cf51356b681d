package iconpackui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RadioButton
import ch.android.launcher.iconpack.IconPackEntry
import ui.events.CheckedChangeListener

/**
 * The installed icon packs as radio rows, [selected] checked; choosing one (CheckedChangeListener
 * kind 1) makes it the selected pack and hands its package to [onSelected].
 */
class IconPackAdapter(
    context: Context,
    packs: List<IconPackEntry>,
    var selected: String?,
    private val onSelected: (String) -> Unit
) : ArrayAdapter<IconPackEntry>(context, 0, packs) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val pack = getItem(position)!!
        return RadioButton(context).apply {
            text = pack.label
            isChecked = pack.packageName == selected
            setOnCheckedChangeListener(CheckedChangeListener(this@IconPackAdapter, pack, 1))
        }
    }

    fun onPackSelected(packageName: String) {
        selected = packageName
        notifyDataSetChanged()
        onSelected(packageName)
    }
}
