package settings

import remoteconfig.RemoteConfigStore

/** Written from its caller (FennoVexActivity): reads a remote-config text value. */
class AppExecutors private constructor() {
    fun getValue(key: String): String = RemoteConfigStore.getString(key)

    companion object {
        private val instance = AppExecutors()

        @JvmStatic
        fun getInstance(): AppExecutors? = instance
    }
}
