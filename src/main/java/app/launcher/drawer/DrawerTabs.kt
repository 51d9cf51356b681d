package app.launcher.drawer

import android.content.ComponentName
import android.os.Process
import com.android.launcher3.util.ComponentKey

/** The drawer's tabs: the folders of the group store, with each tab's apps seen as component keys. */
object DrawerTabs {
    fun tabs(): List<Tab> = GroupStoreProvider.get().allGroups().map { Tab(it) }

    /** Writes the tabs' apps to the preferences. */
    fun save() = GroupStoreProvider.get().save()

    class Tab(val folder: GroupStore.Folder) {
        val contents = Contents(folder.properties.apps)
    }

    /** A tab's apps, kept as "package/class" strings; the set [get] gives adds and removes through to them. */
    class Contents(private val apps: MutableSet<String>) {
        fun get(): MutableSet<ComponentKey> = object : AbstractMutableSet<ComponentKey>() {
            override val size get() = apps.size
            override fun contains(element: ComponentKey) = apps.contains(element.componentName.flattenToString())
            override fun add(element: ComponentKey) = apps.add(element.componentName.flattenToString())
            override fun remove(element: ComponentKey) = apps.remove(element.componentName.flattenToString())
            override fun iterator(): MutableIterator<ComponentKey> {
                val keys = apps.toList().iterator()
                var last: String? = null
                return object : MutableIterator<ComponentKey> {
                    override fun hasNext() = keys.hasNext()
                    override fun next() = keys.next().also { last = it }
                        .let { ComponentKey(ComponentName.unflattenFromString(it), Process.myUserHandle()) }
                    override fun remove() { apps.remove(last) }
                }
            }
        }
    }
}
