package app.launcher.drawer

import android.content.Context
import androidx.preference.PreferenceManager
import com.android.launcher3.R
import org.json.JSONArray
import org.json.JSONObject

/** The drawer's folder tabs, kept in the default preferences under drawer_folders. */
class GroupStore(context: Context) :
    AppGroups<GroupStore.Folder>(PreferenceManager.getDefaultSharedPreferences(context), "drawer_folders") {

    override fun create(properties: Group2.Properties) = Folder(properties)

    /** A group: its title and the component keys of its apps. */
    abstract class Group2(val properties: Properties) {
        fun title(): String = properties.title

        abstract fun summary(context: Context): String?

        class Properties(var title: String, val apps: MutableSet<String>) {
            constructor(other: Properties) : this(other.title, LinkedHashSet(other.apps))

            constructor(json: JSONObject) : this(json.getString("title"),
                json.getJSONArray("apps").let { a -> (0 until a.length()).mapTo(LinkedHashSet()) { a.getString(it) } })

            fun toJson(): JSONObject = JSONObject().put("title", title).put("apps", JSONArray(apps))
        }
    }

    open class Folder(properties: Properties) : Group2(properties) {
        override fun summary(context: Context): String? =
            if (properties.apps.isEmpty()) null else context.getString(R.string.folder_apps_count, properties.apps.size)
    }

    /** A folder not stored yet: no apps, the default title. */
    class NewFolder(context: Context) : Folder(Properties(context.getString(R.string.drawer_new_folder), LinkedHashSet()))
}
