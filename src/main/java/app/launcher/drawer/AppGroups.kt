package app.launcher.drawer

import android.content.SharedPreferences
import android.view.View
import android.widget.TextView
import com.android.launcher3.R
import org.json.JSONArray

/** A list of app groups kept as a JSON array under one preference key; changes are kept only on save. */
abstract class AppGroups<T : GroupStore.Group2>(private val prefs: SharedPreferences, private val key: String) {
    private val groups = ArrayList<T>()

    init {
        val stored = JSONArray(prefs.getString(key, "[]"))
        for (i in 0 until stored.length()) groups.add(create(GroupStore.Group2.Properties(stored.getJSONObject(i))))
    }

    abstract fun create(properties: GroupStore.Group2.Properties): T

    fun allGroups(): List<T> = ArrayList(groups)

    fun replaceGroups(groups: List<T>) {
        this.groups.clear()
        this.groups.addAll(groups)
    }

    fun save() {
        prefs.edit().putString(key, JSONArray(groups.map { it.properties.toJson() }).toString()).apply()
    }

    class Group {
        /** The apps of a group being edited: the editor's apps row shows how many there are and opens the app picker. */
        class Holder(private val properties: GroupStore.Group2.Properties) {
            var selectedApps: Set<String?>
                get() = properties.apps
                set(value) {
                    val apps = value.filterNotNull()
                    properties.apps.clear()
                    properties.apps.addAll(apps)
                }

            fun currentSelection(): Collection<String?> = ArrayList(properties.apps)

            fun bindView(view: View) {
                view.findViewById<TextView>(R.id.summary)!!.text =
                    view.context.getString(R.string.folder_apps_count, properties.apps.size)
            }
        }
    }
}
