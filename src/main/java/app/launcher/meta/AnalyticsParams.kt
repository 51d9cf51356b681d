package app.launcher.meta

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.launcher.BaseInitializer
import ch.android.launcher.LawnchairApp
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import java.util.Locale

object AnalyticsParams {
    lateinit var cachedProductName: String

    /** The monetised search URL prefix, from remote config's analytics_default_params. */
    val productName: String? get() = params["product_name"] as String?

    val params = HashMap<String, Any?>()

    init {
        val domain = RemoteConfigStore.getString("type_tag_base_domain")
        params["os_ver"] = Build.VERSION.RELEASE
        // host is null when the domain string has no scheme or authority, so "domain" may hold
        // null.
        params["domain"] = Uri.parse(domain).host
        params["app_ver"] = 32
        params["appName"] = "1.12.2"
        params["model"] = Build.MODEL
        params["phone_locale"] = Locale.getDefault()
        val buildBrand = Build.BRAND
        params["brand"] = if (TextUtils.isEmpty(buildBrand)) Build.MANUFACTURER else buildBrand
        // Runs before the LauncherHelper lookup below.
        BaseInitializer.getInstance()
        val working = LauncherHelper.getInstance(LawnchairApp.getContext())
        params["app_install_vern"] = working.dataStore.getString("app_install_version_name_pref", null)
        // Remote config holds "key=value" pairs joined by '&'
        val commands = RemoteConfigStore.getString("analytics_default_params")
            .splitToSequence("&")
            .map { it.split("=") }
            .filter { it.size > 1 }
            .map { it[0] to it[1] }
            .toMap()
        // Pairs without '=' are skipped, and text after a second '=' is dropped. A missing key
        // leaves null.
        params["product_name"] = commands["product_name"]?.trim()
    }
}
