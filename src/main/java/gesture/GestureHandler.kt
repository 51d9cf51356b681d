package gesture

import android.content.Context
import android.content.Intent
import android.view.View
import org.json.JSONObject

/**
 * An action a gesture can run. Written from its callers (GestureAdapter, GestureSettingsDialog,
 * GestureStateHandler, OverscrollHandler). Its string form is the JSON stored in the gesture's
 * preference: {"class": name} plus "config" when the handler has one.
 */
abstract class GestureHandler(val context: Context, val config: JSONObject?) {
    abstract val displayName: String

    /** The activity that configures this handler (its result goes to [onConfigResult]); null when there is none. */
    val configIntent: Intent? = createConfigIntent()

    /** Builds [configIntent] while the handler is constructed: it must not read the subclass's state. */
    protected open fun createConfigIntent(): Intent? = null

    open val isAvailable: Boolean = true

    abstract fun onGestureTrigger(controller: GestureController, view: View? = null)

    open fun isAvailableForSwipeUp(isSwipeUp: Boolean) = isAvailable

    open fun onConfigResult(data: Intent?) {}

    /** The config written under "config", or null for a handler without one. */
    protected open fun saveConfig(): JSONObject? = null

    override fun toString(): String = JSONObject().apply {
        put("class", this@GestureHandler.javaClass.name)
        saveConfig()?.let { put("config", it) }
    }.toString()
}
