/*
 * Reads launcher defaults from resources: blur, icon packs, icon treatments, status bar,
 * smartspace and search providers. Each value is set once in init and cannot change afterwards.
 * Shared access goes through instanceHolder, an InstanceHolder built from MainThreadFunction
 * around DialogStyler.wrapFactory(LauncherConfigFactory), and that factory calls this constructor.
 */
package ch.android.launcher

import android.content.Context
import android.util.TypedValue

import app.listeners2.DialogStyler
import app.listeners2.MainThreadFunction
import app.launcher.meta.InstanceHolder

import com.android.launcher3.R

class LauncherConfig(context: Context) {
    val enableBlurByDefault: Boolean
    val blurStrength: Float
    val defaultIconPacks: Array<String>
    val legacyTreatment: Boolean
    val colorizedLegacyTreatment: Boolean
    val whiteOnlyTreatment: Boolean
    val hideStatusbar: Boolean
    val enableSmartspace: Boolean
    val defaultSearchProvider: String
    val defaultColorResolver: String
    val supportedSearchProviders: Array<String>

    init {
        enableBlurByDefault = context.resources.getBoolean(R.bool.config_default_enable_blur)
        val outValue = TypedValue()
        // Reading into a TypedValue takes the stored float as it is, without the pixel scaling
        // that getDimension would apply.
        context.resources.getValue(R.dimen.config_default_blur_strength, outValue, true)
        blurStrength = outValue.float
        defaultIconPacks = context.resources.getStringArray(R.array.config_default_icon_packs)
        legacyTreatment = context.resources.getBoolean(R.bool.config_enable_legacy_treatment)
        colorizedLegacyTreatment =
            context.resources.getBoolean(R.bool.config_enable_colorized_legacy_treatment)
        whiteOnlyTreatment = context.resources.getBoolean(R.bool.config_enable_white_only_treatment)
        hideStatusbar = context.resources.getBoolean(R.bool.config_hide_statusbar)
        enableSmartspace = context.resources.getBoolean(R.bool.config_enable_smartspace)
        defaultSearchProvider =
            context.resources.getString(R.string.config_sidebar_default_search_provider)
        defaultColorResolver = context.resources.getString(R.string.config_default_color_resolver)
        supportedSearchProviders =
            context.resources.getStringArray(R.array.config_supported_search_provider)
    }

    companion object {
        @JvmField
        val instanceHolder = LauncherConfigHolder()
    }
    /**
     * Fixes the holder's input type to Context and its output to LauncherConfig, so callers pass a
     * Context to get the configuration.
     */
    class LauncherConfigHolder : InstanceHolder<LauncherConfig, Context>(
        MainThreadFunction(
            DialogStyler.wrapFactory(LauncherConfigFactory)
        )
    )
    /**
     * A singleton object that implements the function type, so one factory instance is handed to
     * the holder.
     */
    object LauncherConfigFactory : (Context) -> LauncherConfig {
        override fun invoke(context: Context) = LauncherConfig(context)
    }
}
