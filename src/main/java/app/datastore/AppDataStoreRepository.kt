/*
 * Keeps app settings in a Preferences DataStore that, on first access, takes over the listed keys
 * from the older SharedPreferences file. The context given to init is held only weakly. Each put
 * launches a background edit and returns at once, each get suspends for one snapshot, and
 * getBooleanFlow streams one key. Until init runs, or once the context is collected, writes are
 * dropped without error and reads return their default.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class AppDataStoreRepository : PreferenceStore {

    /**
     * SupervisorJob lets one failed edit end without cancelling the scope, so later writes still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Held weakly so the repository does not keep the context alive; once it is cleared, every
     * read and write behaves as if init had never run.
     */
    private var contextRef: WeakReference<Context>? = null

    override fun init(context: Context) {
        contextRef = WeakReference(context)
    }

  // Moves the listed keys over from the legacy SharedPreferences file.
  @get:JvmName("preferencesDataStore")
  private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "app_preference",
    produceMigrations = { context ->
      listOf(
        SharedPreferencesMigration(
          context,
          "${context.packageName}_preferences",
          listOf(
            "news_publications",
            "daily_in_app_message_news_feeds",
            "weather_unit",
            "current_news_alert_hours_list",
            "key_default_font_factor",
            "location_permission_denied_before",
            "is_daily_in_app_message_news_updated",
            "has_user_denied_location_permission",
            "IS_FIRST_TIME_OPENING_NEWS_PROVIDERS",
            "key_notification_count",
            "news_story_config_last_fetched",
            "is_publishers_onboarding_shown",
            "sidebar_visible_count"
          ).toSet()
        )
      )
    }
  )

    /** The reading form that some callers use under this name; it writes nothing. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T : String?> saveString(key: String, defaultValue: T): T = getString(key, defaultValue) as T

    companion object {
        @JvmStatic
        fun getInstance(): AppDataStoreRepository = repository

        val repositoryLazy: AppDataStoreRepository get() = repository
    }

    fun getContext(): Context? {
        return contextRef?.get()
    }
    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.dataStore
    }
  override fun putString(key: String, value: String?) {
    // A null or empty value is skipped rather than stored, so putString(key, "") leaves any
    // earlier value in place.
    if (value.isNullOrEmpty()) return
    // The edit runs later on Dispatchers.Default, so a get called right after this returns may
    // still see the old value.
    scope.launch {
        getContext()?.let { getDataStore(it) }?.edit {
            it[stringPreferencesKey(key)] = value
        }
    }
  }

  override fun putInt(key: String, value: Int) {
    scope.launch {
        getContext()?.let { getDataStore(it) }?.edit {
            it[intPreferencesKey(key)] = value
        }
    }
  }

  override fun putBoolean(key: String, value: Boolean) {
    scope.launch {
        getContext()?.let { getDataStore(it) }?.edit {
            it[booleanPreferencesKey(key)] = value
        }
    }
  }

    /**
     * Takes the first emission of the data flow as a single snapshot and returns defaultValue when
     * the context is gone or the key is absent; for example, getString("weather_unit", null) gives
     * null if nothing was stored or migrated.
     */
    override suspend fun getString(key: String, defaultValue: String?): String? {
        return getContext()?.let {
            getDataStore(it)?.data?.first()?.get(stringPreferencesKey(key))
        } ?: defaultValue
    }

    override suspend fun getInt(key: String, defaultValue: Int): Int {
        return getContext()?.let {
            getDataStore(it)?.data?.first()?.get(intPreferencesKey(key))
        } ?: defaultValue
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getContext()?.let {
            getDataStore(it)?.data?.first()?.get(booleanPreferencesKey(key))
        } ?: defaultValue
    }

    /**
     * Returns null when no context is held; otherwise the flow follows every change to the stored
     * preferences, not only changes to this key.
     */
    override fun getBooleanFlow(key: String): BooleanPreferenceFlow? {
        return getContext()?.let {
            getDataStore(it)?.data?.let {
                BooleanPreferenceFlow(
                    upstream = it,
                    key = key
                )
            }
        }
    }
}
