package ch.android.launcher.allapps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ch.android.launcher.views.BlurScrimView

/** A search box layout that the home search bar can hold; in widget mode it draws over the launcher's scrim. */
class BlurQsbLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var widgetMode = false
    private var scrimView: BlurScrimView? = null

    fun setWidgetMode(widgetMode: Boolean) {
        this.widgetMode = widgetMode
    }

    fun setScrimView(scrimView: BlurScrimView?) {
        this.scrimView = scrimView
    }
}
