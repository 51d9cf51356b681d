package ui.groups.adapter

import app.launcher.drawer.GroupStore
import editor.GroupEditHandler
import editor.GroupEditor

typealias AddRequest = GroupAddCallback

/** Adds a new group's row after the others (unsaved until saveChanges) and, when asked, opens the editor on it. */
class GroupAddCallback(private val adapter: AppGroupsAdapter<*, *>) {
    @Suppress("UNCHECKED_CAST")
    fun invoke(group: GroupStore.Group2, edit: Boolean) {
        val groups = adapter as AppGroupsAdapter<Nothing, GroupStore.Group2>
        groups.items.add(groups.GroupItem(group))
        groups.notifyItemInserted(groups.items.size - 1)
        groups.dirty = false
        if (edit) {
            val properties = GroupStore.Group2.Properties(group.properties)
            GroupEditor.show(adapter.context, properties, true, GroupEditHandler(group, properties, AdapterCallback(adapter)))
        }
    }
}

/** Shows an edited group's new state and marks the list unsaved. */
class AdapterCallback(private val adapter: AppGroupsAdapter<*, *>) {
    fun onGroupChanged(group: GroupStore.Group2) {
        val position = adapter.items.indexOfFirst { (it as? AppGroupsAdapter<*, *>.GroupItem)?.group === group }
        if (position >= 0) adapter.notifyItemChanged(position)
        adapter.dirty = false
    }
}
