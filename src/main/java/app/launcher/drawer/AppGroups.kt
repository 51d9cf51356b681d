package app.launcher.drawer

import android.content.SharedPreferences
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
}
