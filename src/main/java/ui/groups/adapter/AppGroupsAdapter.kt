package ui.groups.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.colors.ColorPickerData
import com.android.launcher3.R
import app.launcher.drawer.AppGroups
import app.launcher.drawer.GroupRepository
import app.launcher.drawer.GroupStore
import editor.GroupEditHandler
import editor.GroupEditor
import utils.contrastColor
import utils.from
import utils.isVisible
import utils.tint

/**
 * Shows a reorderable list made of an optional header row, an optional add row, and then one row
 * per group from getGroups. Subclasses supply the store, the group rows and the add action. Moves
 * and deletions change only items until saveChanges writes them to the store.
 */
abstract class AppGroupsAdapter<VH : AppGroupsAdapter<VH, T>.GroupViewHolder, T : GroupStore.Group2>(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val groupRepository: GroupRepository = from(context).repository()
    /**
     * Holds the rows in display order, with header and add items first, so the first group sits at
     * position headerCount.
     */
    val items = ArrayList<Item>()
    // Number of rows above the groups (header and add row)
    var headerCount = 0
    // True while the list has no unsaved changes
    var dirty = true
    abstract fun getGroupStore(): AppGroups<T>
    abstract fun getGroups(): Collection<T>
    @StringRes abstract fun getHeaderTitleRes(): Int
    abstract fun onAddRequested(request: AddRequest)
    /**
     * Returning null from createHeaderItem or createAddItem leaves that row out and lowers
     * headerCount; with no header but an add row, headerCount is 1 and the first group is at
     * position 1.
     */
    open fun createHeaderItem(): Item? = HeaderItem()
    open fun createAddItem(): Item? = AddItem()
    abstract fun createItemViewHolder(parent: ViewGroup): VH

    val accentColor = ColorPickerData.getInstance(context).accentColor()
    /**
     * Shared by all group rows: DragTouchListener starts drags through it and DragCallback carries
     * out the moves.
     */
    val touchHelper = ItemTouchHelper(DragCallback())

    /**
     * Any unsaved moves or deletions in items are thrown away here, and headerCount is counted
     * again from the items actually created, e.g. header plus add row gives 2.
     */
    fun rebuildItems() {
        items.clear()
        headerCount = 0
        createHeaderItem()?.let {
            items.add(it)
            headerCount += 1
        }
        createAddItem()?.let {
            items.add(it)
            headerCount += 1
        }
        items.addAll(getGroups().map { GroupItem(it) })
        notifyDataSetChanged()
    }

    /**
     * Does nothing unless a move or delete has set dirty to false. It passes the group items to
     * the store in their current on-screen order, skipping header and add items, saves, then sets
     * dirty back to true.
     */
    fun saveChanges() {
        if (!dirty) {
            getGroupStore().replaceGroups(items.mapNotNull { (it as? GroupItem)?.group })
            getGroupStore().save()
            dirty = true
        }
    }

    final override fun getItemCount(): Int = items.size

    /**
     * These numbers must match the cases in onCreateViewHolder: 0 header, 1 add row, 2 group.
     */
    final override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is HeaderItem -> 0
            is AddItem -> 1
            is GroupItem -> 2
            else -> throw IllegalStateException("Unknown item class $item")
        }
    }

    open inner class Item

    inner class HeaderItem : Item()
    inner class AddItem : Item()
    inner class GroupItem(val group: T) : Item()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.app_groups_adapter_header, parent, false))
            1 -> AddViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.app_groups_adapter_add, parent, false))
            2 -> createItemViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    /**
     * Only group rows take data here, because header and add holders are fully set up in their
     * init blocks. The cast to the VH-typed holder is unchecked.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as BaseViewHolder
        if (holder is AppGroupsAdapter<*, *>.GroupViewHolder) {
            val item = items[position] as GroupItem
            @Suppress("UNCHECKED_CAST")
            (holder as AppGroupsAdapter<VH, T>.GroupViewHolder).bind(item.group)
        }
    }

    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeaderViewHolder(view: View) : BaseViewHolder(view) {
        init {
            val context = view.context
            // The layout must contain categoryHeader with a title inside and tipRow with an icon,
            // or the !! throws when the holder is created.
            view.findViewById<View>(R.id.categoryHeader)!!.findViewById<TextView>(android.R.id.title)!!.apply {
                setText(getHeaderTitleRes())
                setTextColor(accentColor.contrastColor(context))
            }
            val tipIcon = view.findViewById<View>(R.id.tipRow)!!.findViewById<ImageView>(android.R.id.icon)!!
            tipIcon.tint(accentColor)
        }
    }

    open inner class GroupViewHolder(view: View) : BaseViewHolder(view) {
        val titleView = view.findViewById<TextView>(R.id.title)!!
        val summaryView = view.findViewById<TextView>(R.id.summary)!!

        val deleteButton = view.findViewById<ImageView>(R.id.delete)!!
        var deleted = false

        /**
         * RecyclerView reuses holders, so deleted is cleared here; otherwise a reused holder from
         * a deleted row would ignore clicks.
         */
        open fun bind(info: T) {
            titleView.text = info.title()
            summaryView.text = formatSummary(info.summary(context))
            summaryView.isVisible = !TextUtils.isEmpty(summaryView.text)
            deleted = false
        }

        init {
            // Touching the handle starts a drag at once, without waiting for a long press.
            view.findViewById<View>(R.id.drag_handle)!!.setOnTouchListener(DragTouchListener(this))
            view.setOnClickListener(ItemClickListener(this))
            deleteButton.setOnClickListener(ActionClickListener(this))
            deleteButton.tint(accentColor)
        }

        /**
         * Adds an em dash before the text in left-to-right layouts and after it in right-to-left
         * ones, so "Work" becomes "— Work" in LTR. Null or empty text gives null, and bind then
         * hides the summary.
         */
        open fun formatSummary(text: String?): String? {
            if (text.isNullOrEmpty()) {
                return null
            }
            return if (itemView.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                "\u2014 $text"
            } else {
                "$text \u2014"
            }
        }
    }

    inner class AddViewHolder(view: View) : BaseViewHolder(view), View.OnClickListener {
        init {
            view.findViewById<TextView>(android.R.id.title)!!.setTextColor(accentColor)
            view.findViewById<ImageView>(android.R.id.icon)!!.tint(accentColor)
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // Passes the adapter itself so the request can refer back to this list.
            onAddRequested(AddRequest(this@AppGroupsAdapter))
        }
    }

    inner class DragCallback : ItemTouchHelper.Callback() {
        /**
         * Only group rows can be dragged, and only up or down; the swipe flags are zero, so rows
         * are never swiped.
         */
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (viewHolder !is AppGroupsAdapter<*, *>.GroupViewHolder) {
                0
            } else {
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val position = viewHolder.bindingAdapterPosition
            val target = target.bindingAdapterPosition
            // Rejecting targets above headerCount keeps groups below the header and add rows. With
            // headerCount 2, a drop on position 1 is refused.
            if (target < headerCount) {
                return false
            }
            if (target != position) {
                // Changes items before calling notifyItemMoved so the adapter's data matches what
                // the RecyclerView shows, and setting dirty to false marks the order as unsaved.
                val item = items.removeAt(position)
                items.add(target, item)
                notifyItemMoved(position, target)
                dirty = false
            }
            return true
        }

        /**
         * Left empty because the zero swipe flags mean no swipe reaches this method.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    private inner class DragTouchListener(
        private val holder: GroupViewHolder
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchHelper.startDrag(holder)
            }

            // Returns false so the touch is still passed on to the view's other handling after the
            // drag starts.
            return false
        }
    }

    private inner class ItemClickListener(
        private val target: GroupViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            // A row already removed by its delete button ignores clicks, so it cannot look up a
            // position that no longer belongs to it.
            if (!target.deleted) {
                val info = (items[target.bindingAdapterPosition] as GroupItem).group
                val callback = AdapterCallback(this@AppGroupsAdapter)
                // The editor and handler get a new Properties built from info.properties, together
                // with the group itself and a callback on this adapter.
                val properties = GroupStore.Group2.Properties(info.properties)
                GroupEditor.show(context, properties, true, GroupEditHandler(info, properties, callback))
            }
        }
    }

    private inner class ActionClickListener(private val target: GroupViewHolder) : View.OnClickListener {
        override fun onClick(v: View) {
            // Setting deleted first means a second tap cannot remove whatever row has moved into
            // this position.
            if (!target.deleted) {
                target.deleted = true
                items.removeAt(target.bindingAdapterPosition)
                notifyItemRemoved(target.bindingAdapterPosition)
                dirty = false
            }
        }
    }
}
