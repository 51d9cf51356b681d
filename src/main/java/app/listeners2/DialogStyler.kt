package app.listeners2

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Process-wide helpers: the handler of errors that have no caller left to report to (set by the
 * application at start), the accent tinting of dialogs and switches, and small view utilities.
 */
object DialogStyler {
    @Volatile
    var listener: ((Throwable) -> Unit)? = null
        private set

    @JvmStatic
    val instance: DialogStyler get() = this

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun setListener(listener: (Throwable) -> Unit) {
        this.listener = listener
    }

    /** A factory of per-process objects that is always handed the application context. */
    @JvmStatic
    fun wrap(function: (Context) -> Any?) = ApplicationContextFunction(function)

    @JvmStatic
    fun wrapFactory(function: (Context) -> Any?) = ApplicationContextFunction(function)

    /** Runs at once on the main thread, else posts to it. */
    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    /** The colour of a theme attribute of the context. */
    @JvmStatic
    fun getColorAttr(attr: Int, context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /** The launcher's settings. */
    @JvmStatic
    fun prefs(context: Context): ch.android.launcher.LauncherPrefs = ch.android.launcher.LauncherPrefs.getInstance(context)

    @JvmStatic
    fun accentColor(context: Context): Int = getColorAttr(android.R.attr.colorAccent, context)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Colours the dialog's buttons with the accent colour; call once the dialog is shown. */
    @JvmStatic
    fun applyAccent(dialog: AlertDialog) {
        val color = accentColor(dialog.context)
        for (which in intArrayOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL)) {
            dialog.getButton(which)?.setTextColor(color)
        }
    }

    @JvmStatic
    fun styleAlertDialog(dialog: AlertDialog) = applyAccent(dialog)

    @JvmStatic
    fun styleCheckedTextView(view: CheckedTextView) {
        view.checkMarkTintList = ColorStateList.valueOf(accentColor(view.context))
    }

    /** The thumb and track take [color] while the switch is on. */
    @JvmStatic
    fun tintSwitch(switch: Switch, color: Int) {
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
        switch.thumbTintList = ColorStateList(states, intArrayOf(color, Color.LTGRAY))
        switch.trackTintList = ColorStateList(states, intArrayOf(color, Color.GRAY))
    }

    @JvmStatic
    fun setTint(view: ImageView, color: Int) {
        view.imageTintList = ColorStateList.valueOf(color)
    }

    /** Gives the text view's compound drawables a square of [sizeDp] dp. */
    @JvmStatic
    fun setDrawableSize(view: TextView, sizeDp: Int) {
        val size = dpToPx(sizeDp.toFloat()).toInt()
        val drawables = view.compoundDrawablesRelative
        drawables.forEach { it?.setBounds(0, 0, size, size) }
        view.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
    }
}

/** The kind of text that [applyCustomStyle] styles as a dialog title. */
const val STYLE_DIALOG_TITLE = 4

/** Styles text of the given kind: a dialog title takes the accent colour, like the dialog's buttons. */
fun applyCustomStyle(view: TextView, kind: Int) {
    if (kind == STYLE_DIALOG_TITLE) view.setTextColor(DialogStyler.accentColor(view.context))
}
