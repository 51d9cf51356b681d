package editor

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.launcher.drawer.AppGroups
import app.launcher.drawer.SelectAppsClickListener
import androidx.appcompat.app.AlertDialog
import app.launcher.drawer.GroupStore
import com.android.launcher3.R

/** The group editor: a dialog with the group's title and its apps row (opens the app picker); OK keeps the edited properties through the handler. */
object GroupEditor {
    /** [focusTitle] puts the cursor in the title field. */
    fun show(context: Context, properties: GroupStore.Group2.Properties, focusTitle: Boolean, handler: GroupEditHandler): AlertDialog {
        val title = EditText(context).apply {
            id = R.id.group_title
            setText(properties.title)
            if (focusTitle) requestFocus()
        }
        val apps = LayoutInflater.from(context).inflate(R.layout.group_apps_row, null).apply {
            findViewById<TextView>(R.id.title)!!.setText(R.string.group_apps)
            val holder = AppGroups.Group.Holder(properties)
            holder.bindView(this)
            setOnClickListener(SelectAppsClickListener(context, holder, this))
        }
        return AlertDialog.Builder(context)
            .setTitle(R.string.edit_group)
            .setView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                addView(apps)
            })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                properties.title = title.text.toString()
                handler.onSave()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** Writes the edited properties into the group and tells the adapter. */
class GroupEditHandler(
    private val group: GroupStore.Group2,
    private val properties: GroupStore.Group2.Properties,
    private val callback: ui.groups.adapter.AdapterCallback
) {
    fun onSave() {
        group.properties.title = properties.title
        group.properties.apps.clear()
        group.properties.apps.addAll(properties.apps)
        callback.onGroupChanged(group)
    }
}
