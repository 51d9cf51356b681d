package adsconfig

/** Whether the app shows ads at all; nothing in the app switches them off. */
object AdsConfig {
    fun isEnabled(): Boolean = true
}
