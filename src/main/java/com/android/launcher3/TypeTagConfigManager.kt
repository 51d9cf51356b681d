/*
 * Keeps a snapshot of fourteen remote config strings and reports whether the store now holds
 * different ones. hasConfigChanged compares current values with the snapshot without touching it,
 * and updateConfigValues replaces the snapshot. Callers check first and then update, so each
 * change is reported once.
 */
package com.android.launcher3

import remoteconfig.RemoteConfigStore

/**
 * The fields are read when the instance is built, so a value that changed before then counts as
 * the baseline and is not reported.
 */
class TypeTagConfigManager {

    /**
     * Each field holds the value last read for its key. Only updateConfigValues reassigns them.
     */
    private var yhsEnableMonitisation = RemoteConfigStore.getString("YHS_enableMonetization")
    private var bingEnableMonitisation = RemoteConfigStore.getString("Bing_enableMonetization")
    private var googleEnableMonitisation = RemoteConfigStore.getString("Google_enableMonetization")
    private var affiliatedId = RemoteConfigStore.getString("analytics_affiliate_id")
    private var spectrum = RemoteConfigStore.getString("spectrum")
    private var typeTagBaseDomain = RemoteConfigStore.getString("type_tag_base_domain")
    private var typeTagEndPath = RemoteConfigStore.getString("type_tag_end_path")
    private var yahooSearchBaseUrl = RemoteConfigStore.getString("yahoo_search_base_url")
    private var yahooSuggBaseUrl = RemoteConfigStore.getString("yahoo_sugg_base_url")
    private var typeTagRefreshInterval = RemoteConfigStore.getString("type_tag_refresh_interval")
    private var ttXp1 = RemoteConfigStore.getString("TTExp1")
    private var defaultTypeTagUrl = RemoteConfigStore.getString("hotwords_default_typetag")
    private var hotwordConfig = RemoteConfigStore.getString("hotwords_config")
    private var analyticsAppId = RemoteConfigStore.getString("analytics_appid")

    /**
     * Reads every key again and returns true if any one differs from its stored value. String !=
     * compares content, so a freshly read but equal string does not count as a change. Changing
     * only spectrum from a to b returns true.
     */
    fun hasConfigChanged(): Boolean {
        val newYhsEnableMonitisation = RemoteConfigStore.getString("YHS_enableMonetization")
        val newBingEnableMonitisation = RemoteConfigStore.getString("Bing_enableMonetization")
        val newGoogleEnableMonitisation = RemoteConfigStore.getString("Google_enableMonetization")
        val newAffiliatedId = RemoteConfigStore.getString("analytics_affiliate_id")
        val newSpectrum = RemoteConfigStore.getString("spectrum")
        val newTypeTagBaseDomain = RemoteConfigStore.getString("type_tag_base_domain")
        val newTypeTagEndPath = RemoteConfigStore.getString("type_tag_end_path")
        val newYahooSearchBaseUrl = RemoteConfigStore.getString("yahoo_search_base_url")
        val newYahooSuggBaseUrl = RemoteConfigStore.getString("yahoo_sugg_base_url")
        val newTypeTagRefreshInterval = RemoteConfigStore.getString("type_tag_refresh_interval")
        val newTtXp1 = RemoteConfigStore.getString("TTExp1")
        val newDefaultTypeTagUrl = RemoteConfigStore.getString("hotwords_default_typetag")
        val newHotwordConfig = RemoteConfigStore.getString("hotwords_config")
        val newAnalyticsAppId = RemoteConfigStore.getString("analytics_appid")

        return (newYhsEnableMonitisation!=yhsEnableMonitisation
                || newBingEnableMonitisation!=bingEnableMonitisation
                || newGoogleEnableMonitisation!=googleEnableMonitisation
                || newAffiliatedId!=affiliatedId
                || newSpectrum!=spectrum
                || newTypeTagBaseDomain!=typeTagBaseDomain
                || newTypeTagEndPath!=typeTagEndPath
                || newYahooSearchBaseUrl!=yahooSearchBaseUrl
                || newYahooSuggBaseUrl!=yahooSuggBaseUrl
                || newTypeTagRefreshInterval!=typeTagRefreshInterval
                || newTtXp1!=ttXp1
                || newDefaultTypeTagUrl!=defaultTypeTagUrl
                || hotwordConfig!=newHotwordConfig
                || analyticsAppId!=newAnalyticsAppId)
    }

    /**
     * The keys here must match the field initializers and hasConfigChanged. A key read in only one
     * of those places is either never reported or reported on every check.
     */
    fun updateConfigValues() {

        yhsEnableMonitisation = RemoteConfigStore.getString("YHS_enableMonetization")
        bingEnableMonitisation = RemoteConfigStore.getString("Bing_enableMonetization")
        googleEnableMonitisation = RemoteConfigStore.getString("Google_enableMonetization")
        affiliatedId = RemoteConfigStore.getString("analytics_affiliate_id")
        spectrum = RemoteConfigStore.getString("spectrum")
        typeTagBaseDomain = RemoteConfigStore.getString("type_tag_base_domain")
        typeTagEndPath = RemoteConfigStore.getString("type_tag_end_path")
        yahooSearchBaseUrl = RemoteConfigStore.getString("yahoo_search_base_url")
        yahooSuggBaseUrl = RemoteConfigStore.getString("yahoo_sugg_base_url")
        typeTagRefreshInterval = RemoteConfigStore.getString("type_tag_refresh_interval")
        ttXp1 = RemoteConfigStore.getString("TTExp1")
        defaultTypeTagUrl = RemoteConfigStore.getString("hotwords_default_typetag")
        hotwordConfig = RemoteConfigStore.getString("hotwords_config")
        analyticsAppId = RemoteConfigStore.getString("analytics_appid")
    }
}
