/*
 * Sets up analytics for the app and gives static access to the running instance. Construction
 * keeps a device id and the first-installed version name in default preferences. It also builds
 * the event tracker and a Room event database, and registers the cached listener, plus a Firebase
 * listener when remote config enables it. The companion fills in default event parameters for each
 * push and checks connectivity. Both companion helpers and getContext need sInstance set, and
 * remoteConfigFetchCallback must be assigned before construction.
 */
package app.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.config.AppInfo2
import app.datastore.saveString
import app.measurement.bridge.LogAdapter
import analytics3.AnalyticsTracker
import analytics.cache.CachedAnalyticsImpl
import analytics.cache.FirebaseEventTracker
import com.welrovan.android.analytics.db.EventDatabase
import remoteconfig.RemoteConfigStore
import java.util.UUID

class AnalyticsSDK(
  val mApplication: Application,
  val mAnalyticsConfig: AppInfo2
) {

  private val eventStore: AnalyticsTracker

  companion object {
    /**
     * Nothing in this class assigns it, and getContext and addPixelDefaultParams throw while it is
     * null.
     */
    var sInstance: AnalyticsSDK? = null

    fun getContext(): Context {
      val analyticsSDK = sInstance
      return if (analyticsSDK != null)
        analyticsSDK.mApplication.baseContext
      else throw RuntimeException("Analytics is not initialized")
    }

    internal lateinit var remoteConfigFetchCallback: RemoteConfigFetchCallback

    /**
     * Runs on every pushed event, so pushing before initialization fails inside the push coroutine
     * rather than at the caller.
     */
    suspend fun addPixelDefaultParams(analyticsEvent: AnalyticsEvent) {
      if (sInstance == null) {
        throw RuntimeException("Analytics is not initialized")
      } else {
        setAdvertisementId()
        // Copies the event's normalized params into the map returned by the tracker's
        // buildEventParams.
        sInstance!!.eventStore.buildEventParams().putAll(analyticsEvent.normalizeParams())
      }
    }

    @SuppressLint("MissingPermission")
    suspend fun isConnectedToInternet(): Boolean {
      // Returns false rather than throwing when uninitialized, unlike getContext.
      if (sInstance == null) return false

      // First check for network connectivity and avoid the Runtime.exec call (which creates a new process) where possible.
      val networkAvailable =
          try {
            val connectivityManager =
              getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network =
              connectivityManager.activeNetwork // Get the currently active network (if any)

            if (network != null) {
              val capabilities = connectivityManager.getNetworkCapabilities(network)
              // A null capabilities object, or a network carrying only other transports such as a
              // VPN, counts as not connected.
              capabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                  hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                  hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
              } ?: false
            } else {
              false
            }
          } catch (e: Exception) {
            false
          }

      return if (networkAvailable) {
        try {
          // Spawns a process and blocks on waitFor. Only an exit code of 0 counts as connected.
          // The pinged host is the setting analytics.ping_host.
          val process = Runtime.getRuntime().exec("ping -c 1 " + (System.getProperty("analytics.ping_host") ?: "google.com"))
          try {
            process.waitFor() ==
                0 // Return true if the ping succeeds (indicating network connectivity)
          } finally {
            // Streams are closed and the process destroyed even when waitFor throws, so no child
            // process is left behind.
            process.inputStream.close()
            process.errorStream.close()
            process.outputStream.close()
            process.destroy()
          }
        } catch (e: Exception) {
          false
        }
      } else false
    }

    /**
     * A null result from saveString leaves the tracker's current advertising id unchanged.
     */
    private suspend fun setAdvertisementId() {
      var advertisement_id =
        saveString<String?>("advertising_id", null)

      if (advertisement_id != null) {
        sInstance?.eventStore?.advertisingId = advertisement_id
      }
    }
  }

  interface RemoteConfigFetchCallback {
    fun getString(key: String?): String?

    fun getLong(key: String?): Long
  }

  init {
    // The id is generated only when missing or empty, so it stays stable across launches.
    if (TextUtils.isEmpty(
        PreferenceManager.getDefaultSharedPreferences(mApplication)
          .getString("unique_device_id", null)
      )
    ) {
      PreferenceManager.getDefaultSharedPreferences(mApplication)
        .edit()
        .putString("unique_device_id", UUID.randomUUID().toString())
        .apply()
    }
    eventStore = AnalyticsTracker(mApplication, mAnalyticsConfig.buildId)
    val appContext = mApplication.applicationContext
    // When no listed migration path fits the stored schema version, Room drops and recreates the
    // database and its queued events are lost.
    val eventRoomDb =
      Room.databaseBuilder(appContext, EventDatabase::class.java, "analytics_event_database")
        .addMigrations(
          EventDatabase.MIGRATION_2_3,
          EventDatabase.MIGRATION_3_4,
          EventDatabase.MIGRATION_4_5,
          EventDatabase.MIGRATION_3_5,
          EventDatabase.MIGRATION_2_5
        )
        .fallbackToDestructiveMigration()
        .build()

    // The first version name ever seen is stored and reported from then on; installed on 1.2 and
    // later updated to 1.3, installer still reads "1.2".
    mAnalyticsConfig.installer =
      run {
        var currentVersionName: String = mAnalyticsConfig.versionName
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mApplication)
        var version: String?
        version = defaultSharedPreferences.getString("app_install_vern", "")
        if (version == null || version.isEmpty()) {
          defaultSharedPreferences
            .edit()
            .putString("app_install_vern", currentVersionName)
            .apply()
        } else {
          currentVersionName = version
        }

        currentVersionName
      }

    // Reading remoteConfigFetchCallback here throws UninitializedPropertyAccessException if it was
    // not set before construction.
    CachedAnalyticsImpl(
      eventStore,
      LogAdapter(eventRoomDb.eventDao()),
      remoteConfigFetchCallback
    )
      .let(EventRegistry.getListeners()::add)

    // The flag is read only once, at construction, so a later remote config change takes effect on
    // the next construction.
    if (RemoteConfigStore.getBoolean("push_firebase_events")) {
      FirebaseEventTracker(mApplication, mAnalyticsConfig.debuggable)
        .let(EventRegistry.getListeners()::add)
    }
  }
}
