/*
 * Shows one icon pack's icons in a four-column grid and returns the tapped one. onCreate reads the
 * pack's package name from EXTRA_PACK, loads the pack's icons sorted by IconItemComparator into
 * items, and binds them through IconPickerAdapter. A tap hands the cell's holder, which carries
 * the icon and this activity as listener, to IconLoadAction. onIconSelected answers with the pack
 * and icon name as an IconOverride string in the "entry" extra, then finishes.
 */
package ch.android.launcher.iconpack

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.Utilities

/**
 * The icons of one pack (extra [EXTRA_PACK]) in a grid; a tapped icon goes back as the result
 * (extra "entry": the IconOverride naming it).
 */
class IconPickerActivity : AppCompatActivity() {
    val items = ArrayList<IconPackCatalog.Item>()
    lateinit var adapter: IconPickerAdapter
    lateinit var layoutManager: GridLayoutManager
    private lateinit var pack: IconPackEntry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a pack name the activity finishes at once, and the lateinit fields set below
        // stay unset.
        val packageName = intent.getStringExtra(EXTRA_PACK) ?: return finish()
        pack = IconPackEntry(this, packageName, packageName)
        adapter = IconPickerAdapter()
        layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = IconPickerSpanSizeLookup(this)
        // items is filled before the RecyclerView is attached, so the adapter's first count
        // already covers every icon.
        items.addAll(pack.icons().sortedWith(IconItemComparator<IconPackEntry.Icon>()))
        setContentView(RecyclerView(this).also {
            it.id = android.R.id.list
            it.layoutManager = layoutManager
            it.adapter = adapter
        })
    }

    fun onIconSelected(name: String, icon: Drawable?) {
        // The string form is "package/name"; EditIconActivity reads this extra and hands it on
        // through selectIcon.
        setResult(RESULT_OK, Intent().putExtra("entry", IconPackListener.IconOverride(pack.packageName, name).toString()))
        finish()
    }

    inner class IconPickerAdapter : RecyclerView.Adapter<IconPickerHolder>() {
        /** The view type of the icon cells, one column each (IconPickerSpanSizeLookup). */
        @JvmField val headerViewType = 0

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int) = headerViewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IconPickerHolder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.dpToPx(56))
        })

        override fun onBindViewHolder(holder: IconPickerHolder, position: Int) {
            // The cast holds because onCreate fills items only with IconPackEntry.Icon values.
            val icon = items[position] as IconPackEntry.Icon
            holder.pack = icon
            // The holder carries both the icon and the activity, so the click action can reach
            // each of them from the holder alone.
            holder.listener = this@IconPickerActivity
            (holder.itemView as ImageView).setImageDrawable(icon.getIcon(0))
            holder.itemView.contentDescription = icon.getName()
            holder.itemView.setOnClickListener { IconLoadAction(holder).invoke() }
        }
    }

    /** The placeholder row shown until the icons are added. */
    class LoadingItem : IconPackCatalog.Item

    /** An icon cell: the icon it shows and who hears it picked. */
    class IconPickerHolder(view: ImageView) : RecyclerView.ViewHolder(view) {
        lateinit var pack: IconPackEntry.Icon
        var listener: IconPickerActivity? = null
    }

    companion object {
        const val EXTRA_PACK = "pack"
    }
}
