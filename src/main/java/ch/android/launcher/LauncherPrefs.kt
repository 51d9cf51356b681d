package ch.android.launcher

import android.content.ComponentName
import android.content.Context
import android.os.Process
import ch.android.launcher.iconpack.IconPackListener
import com.android.launcher3.util.ComponentKey
import kotlin.properties.ReadWriteProperty

/** The launcher's settings, kept in its default shared preferences. */
class LauncherPrefs(context: Context) {
    val sharedPrefs =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    private val defaultSearchProvider = context.getString(com.android.launcher3.R.string.config_default_search_provider)

    /** The search provider chosen in the search settings (a provider id, such as the Sesame app's package). */
    var searchProvider: String
        get() = sharedPrefs.getString("pref_globalSearchProvider", null) ?: defaultSearchProvider
        set(value) { sharedPrefs.edit().putString("pref_globalSearchProvider", value).commit() }

    /** Corner radius of the search bar, in pixels. */
    val qsbRadius: Int
        get() = sharedPrefs.getInt("pref_qsbRadius", 0)

    /** The workspace pages hidden from the home screen, by page number. */
    var hiddenPages: Set<Int>
        get() = sharedPrefs.getStringSet("pref_hiddenPages", emptySet())!!.mapNotNull { it.toIntOrNull() }.toSet()
        set(value) { sharedPrefs.edit().putStringSet("pref_hiddenPages", value.map { it.toString() }.toSet()).commit() }

    /** Whether a swipe up on the home button switches apps (used when the system setting can't be written). */
    var swipeUpToSwitchApps: Boolean
        get() = sharedPrefs.getBoolean("pref_swipeUpToSwitchApps", false)
        set(value) { sharedPrefs.edit().putBoolean("pref_swipeUpToSwitchApps", value).commit() }

    /** The labels the user gave apps, by app. */
    val customAppName = MapPref("pref_appNameMap", { it }, { it })

    /** The icons the user chose for apps, by app. */
    val customAppIcon = MapPref("pref_appIconMap", { IconPackListener.IconOverride.fromString(it) }, { it.toString() })

    /** A map kept in one string set ("package/class" then a tab and the value); saveChanges writes it. */
    inner class MapPref<V>(private val key: String, decode: (String) -> V, private val encode: (V) -> String) {
        val valueMap: MutableMap<ComponentKey, V> = sharedPrefs.getStringSet(key, emptySet())!!.associateTo(HashMap()) {
            val (component, value) = it.split("\t", limit = 2)
            ComponentKey(ComponentName.unflattenFromString(component), Process.myUserHandle()) to decode(value)
        }

        fun saveChanges() {
            sharedPrefs.edit().putStringSet(key, valueMap.map { (k, v) -> k.componentName.flattenToString() + "\t" + encode(v) }.toSet()).commit()
        }
    }

    /** An int setting; [onChange] runs when it changes. */
    inner class IntPref(private val key: String, private val onChange: () -> Unit) : ReadWriteProperty<Any?, Int> {
        private val listener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, changed -> if (changed == key) onChange() }

        init {
            sharedPrefs.registerOnSharedPreferenceChangeListener(listener)
        }

        override fun getValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>) = sharedPrefs.getInt(key, -1)

        override fun setValue(thisRef: Any?, property: kotlin.reflect.KProperty<*>, value: Int) {
            sharedPrefs.edit().putInt(key, value).commit()
        }
    }

    /** Told when the value under a key changes; `force` is true for the first call, made on registering. */
    interface PrefValueListener {
        fun onValueChanged(key: String, prefs: LauncherPrefs, force: Boolean)
    }

    private val valueListeners = HashMap<Pair<String, PrefValueListener>, android.content.SharedPreferences.OnSharedPreferenceChangeListener>()

    fun registerListener(key: String, listener: PrefValueListener) {
        val onChange = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) listener.onValueChanged(key, this, false)
        }
        valueListeners[key to listener] = onChange
        sharedPrefs.registerOnSharedPreferenceChangeListener(onChange)
        listener.onValueChanged(key, this, true)
    }

    fun unregisterListener(key: String, listener: PrefValueListener) {
        valueListeners.remove(key to listener)?.let(sharedPrefs::unregisterOnSharedPreferenceChangeListener)
    }

    /** Whether network clients (network.HttpClientBuilder) log request and response bodies, not just their lines. */
    val networkBodyLogging: Boolean
        get() = sharedPrefs.getBoolean("pref_networkBodyLogging", false)

    /** The on/off setting that AppController.isPrefEnabled reads through PROPERTIES[100]. */
    @JvmField
    val enabledPref = BooleanPref("pref_enabled", false)

    inner class BooleanPref(private val key: String, private val default: Boolean) {
        fun getValue(property: ui.PropertyRef<Any>): Any = sharedPrefs.getBoolean(key, default)
    }

    companion object {
        /** The settings' property handles by index, as Java reads them; index 100 is enabledPref's. */
        @JvmField
        val PROPERTIES: Array<ui.PropertyRef<Any>> = Array(101) { ui.PropertyRef(if (it == 100) "enabledPref" else "") }

        private var instance: LauncherPrefs? = null
        private var context: Context? = null

        /** One per process (per application context). */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LauncherPrefs {
            val app = context.applicationContext
            if (instance == null || this.context !== app) {
                instance = LauncherPrefs(app)
                this.context = app
            }
            return instance!!
        }
    }
}
