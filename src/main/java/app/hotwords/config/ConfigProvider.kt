package app.hotwords.config

/** What the hotwords SDK asks the app for: its config text and the user data sent with a request. */
interface ConfigProvider {
    fun getConfigData(): String?

    suspend fun getKeywords(): List<String>

    fun getDaysSinceInstall(): Long?

    /** When the user last clicked a popular word (ms); a click within 7 days makes a "clicker". */
    fun getClickerStartTime(): Long

    fun getInstallDate(): Long

    fun getInstallVersion(): String?

    fun isCacheEnabled(): Boolean?
}
