/*
 * Adapts the shared folder group store to the drawer's app-groups list. The adapter gets the store
 * from GroupStoreProvider once, when it is constructed, and the header uses the drawer folders
 * title. Each row inflates tab_item into a FolderViewHolder. A request to add a folder creates a
 * new NewFolder and passes it to the callback together with true.
 */
package app.launcher.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.launcher3.R
import ui.groups.adapter.AppGroupsAdapter
import ui.groups.adapter.GroupAddCallback

class FolderTab(context: Context) :
    AppGroupsAdapter<FolderTab.FolderViewHolder, GroupStore.Folder>(context) {

    private val folders: GroupStore =
        GroupStoreProvider.get()

    override fun getHeaderTitleRes() = R.string.drawer_folders

    override fun getGroupStore(): AppGroups<GroupStore.Folder> = folders

    override fun onAddRequested(callback: GroupAddCallback) {
        val group = GroupStore.NewFolder(context)
        callback.invoke(group, true)
    }

    override fun createItemViewHolder(parent: ViewGroup): FolderViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.tab_item, parent, false)
            .let { view ->
                FolderViewHolder(view)
            }

    override fun getGroups(): Collection<GroupStore.Folder> = folders.allGroups() as Collection<GroupStore.Folder>

    inner class FolderViewHolder(view: View) :
        GroupViewHolder(view) {}
}
