/*
 * A FrameLayout search bar: tapping its container opens EdgeSearchActivity, and tapping the mic
 * icon starts a voice-recognition intent. A remote-config theme read at construction can darken
 * the hint text and swap the icons. While attached to a window it listens to two color-resolver
 * preferences and tints the container background with each new color. Any BlurQsbLayout added
 * through addView is put in widget mode and linked to the launcher's scrim.
 */
package ch.android.launcher.globalsearch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import ch.android.launcher.allapps.BlurQsbLayout
import ch.android.launcher.colors.ColorPickerData
import ch.android.launcher.views.BlurScrimView
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.Utilities
import remoteconfig.RemoteConfigStore
import utils.launcherFor

class SearchWidget : FrameLayout, ColorPickerData.ColorChangeListener {

    companion object {
        const val THEME_DEFAULT = 0

    }
    /**
     * Read once per instance, so a changed remote value only reaches widgets created afterwards.
     * Values other than 1 or 2 leave the inflated styling as it is.
     */
    private val iconTheme = RemoteConfigStore.getLong("homescreen_searchbar_icon_theme").toInt()

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    )

    /**
     * Only this one-argument overload is overridden, so children added through other addView
     * overloads are not configured here.
     */
    override fun addView(child: View?) {
        super.addView(child)
        when {
            child is BlurQsbLayout -> {
                child.setWidgetMode(true)
                // If launcherFor returns null, the scrim passed on is null.
                child.setScrimView(getContext().launcherFor()?.findViewById<BlurScrimView>(R.id.scrim_view))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered with the same two keys that onDetachedFromWindow unregisters, so the listener
        // is active only while the view is attached.
        ColorPickerData.resolverManager.getInstance(context)
            .register(
                this,
                "pref_hotseatQsbColorResolver",
                "pref_allappsQsbColorResolver"
            )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ColorPickerData.resolverManager.getInstance(context)
            .unregister(
                this,
                "pref_hotseatQsbColorResolver",
                "pref_allappsQsbColorResolver"
            )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The !! throws during inflation if the layout lacks this view. FLAG_ACTIVITY_NEW_TASK
        // lets the start work when the context is not an Activity.
        findViewById<ConstraintLayout>(R.id.search_container_widget)!!.setOnClickListener {
            val intent = Intent(context, EdgeSearchActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        val micIcon = findViewById<ImageView>(R.id.mic_icon)!!
        val searchIcon = findViewById<ImageView>(R.id.search_icon)!!
        val searchText = findViewById<TextView>(R.id.search_tv)!!

        // Theme 1 darkens only the hint text; theme 2 darkens the text and also swaps both icons.
        if (iconTheme == 1 || iconTheme == 2) {
            searchText.setTextColor(resources.getColor(R.color.widget_gsb_hint_text_dark))
        }
        if (iconTheme == 2) {
            micIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.ic_mic_dark_theme
                )
            )
            searchIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context, R.drawable.ic_search_trans_black
                )
            )
        }
        micIcon.setOnClickListener {
            // The outer intent names an explicit service class, while the selector built here
            // carries the MAIN action and music category.
            val build = Intent.makeMainSelectorActivity(
                Intent.ACTION_MAIN, Intent.CATEGORY_APP_MUSIC
            ).apply {
                setClassName(
                    "com.google.android.googlequicksearchbox",
                    "com.google.android.voicesearch.serviceapi.GoogleRecognitionService",
                )
                flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                Utilities.makeComponentKey(
                    Launcher.getLauncher(context), ComponentName(
                        "com.google.android.googlequicksearchbox",
                        "com.google.android.voicesearch.serviceapi.GoogleRecognitionService"
                    )
                )
            }
            if (Launcher.getLauncher(context).isStandaloneApp()) {
                // The intent carries a selector, which refuses a package of its own.
                build.selector?.setPackage("com.google.android.googlequicksearchbox")
            }
            context.startActivity(build)
        }
        context?.let { Launcher.getLauncher(it)?.isStandaloneApp() }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        when{
            changed-> {
                // Hide the hint text when the widget is too narrow
                val searchText = findViewById<TextView>(R.id.search_tv)!!
                // Width is in pixels: 0 to 500 gives 500, so the hint is cleared; 0 to 720
                // restores R.string.search. This runs only when the bounds changed.
                if ((right - left) < 600) searchText.text = "" else searchText.setText(R.string.search)
            }
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onColorChange(event: ColorPickerData.ColorChangeEvent?) {
        val widgetLayout = findViewById<ConstraintLayout>(R.id.search_container_widget)!!
        val wrappedDrawable = DrawableCompat.wrap(widgetLayout.background)
        // The !! throws on a null event. The tint is set on the wrapped container background.
        DrawableCompat.setTint(wrappedDrawable, event!!.color)
    }

}
