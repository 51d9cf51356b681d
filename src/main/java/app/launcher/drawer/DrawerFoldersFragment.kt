package app.launcher.drawer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.InsettableRecyclerFragment

/** The drawer settings' folder tabs page (opened from its preference): the tab list, add, edit and delete; leaving it saves them. */
class DrawerFoldersFragment : InsettableRecyclerFragment() {
    private var tabs: FolderTab? = null

    override fun onRecyclerViewCreated(recyclerView: RecyclerView) {
        val tab = FolderTab(requireContext()).also { tabs = it }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = tab
        tab.touchHelper.attachToRecyclerView(recyclerView)
        tab.rebuildItems()
    }

    override fun onPause() {
        super.onPause()
        tabs?.saveChanges()
    }
}
