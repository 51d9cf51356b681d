package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.gesture3.MotionPauseDetector
import app.overscroll.OverscrollHandler
import ch.android.launcher.LawnchairLauncher
import com.android.launcher3.FolderInfo
import com.android.launcher3.LauncherState
import com.android.launcher3.WorkspaceItemInfo
import org.json.JSONObject

/**
 * The launcher's gestures. Its overscroll gesture: a swipe up that starts on a workspace item with a
 * swipe-up action drags the item ([OverscrollHandler]) and, released upwards, runs that action.
 */
class GestureController(val launcher: LawnchairLauncher) {
    private var overscroll: OverscrollHandler? = null
    private var downY = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(launcher).scaledTouchSlop

    /** A swipe up over the workspace (not on an item) that pauses opens the overview. */
    private val motionPauseDetector = MotionPauseDetector(launcher, false)

    /** True while the touch is used by the overscroll gesture. */
    fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downY = ev.rawY
                motionPauseDetector.reset()
                motionPauseDetector.pauseListener = MotionPauseDetector.PauseListener { paused ->
                    if (paused && launcher.isInState(LauncherState.NORMAL)) launcher.stateManager.goToState(LauncherState.OVERVIEW, true)
                }
                overscroll = itemViewAt(ev.rawX, ev.rawY)?.let { view ->
                    swipeUpAction(view.tag)?.let { OverscrollHandler(view, createGestureHandler(launcher, it, null) ?: return false) }
                }
            }
            MotionEvent.ACTION_MOVE -> overscroll?.let {
                if (!dragging && downY - ev.rawY > touchSlop) {
                    dragging = true
                    it.onDragStart(true)
                }
                if (dragging) it.onDrag(ev.rawY - downY, 0f)
            } ?: run {
                if (downY - ev.rawY > touchSlop && launcher.isInState(LauncherState.NORMAL)) {
                    motionPauseDetector.onMotionSample(ev.rawY, ev.eventTime)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> overscroll.also {
                motionPauseDetector.reset()
                // A tap in the overview goes back to the workspace.
                if (ev.actionMasked == MotionEvent.ACTION_UP && launcher.isInState(LauncherState.OVERVIEW) &&
                    Math.abs(downY - ev.rawY) <= touchSlop) launcher.stateManager.goToState(LauncherState.NORMAL, true)
            }?.let {
                val used = dragging
                overscroll = null
                dragging = false
                if (used) {
                    it.onDragEnd(0f, false)
                    if (ev.actionMasked == MotionEvent.ACTION_UP && downY - ev.rawY > touchSlop) it.onGestureTrigger(this)
                }
                return used
            }
        }
        return dragging
    }

    private fun swipeUpAction(tag: Any?): String? = when (tag) {
        is WorkspaceItemInfo -> tag.swipeUpAction
        is FolderInfo -> tag.swipeUpAction
        else -> null
    }

    private fun itemViewAt(x: Float, y: Float): View? {
        val screens = launcher.workspace.workspaceScreens
        if (launcher.workspace.currentPage >= screens.size()) return null
        val page = screens.valueAt(launcher.workspace.currentPage)
        val icons = page.shortcutsAndWidgets
        val pos = IntArray(2)
        for (i in 0 until icons.childCount) {
            val child = icons.getChildAt(i)
            child.getLocationOnScreen(pos)
            if (x >= pos[0] && x < pos[0] + child.width && y >= pos[1] && y < pos[1] + child.height) return child
        }
        return null
    }

    companion object {
        /** The handler class named by a stored handler JSON (a bare class name is taken as it is). */
        @JvmStatic
        fun getClassName(jsonString: String): String = try {
            JSONObject(jsonString).getString("class")
        } catch (e: org.json.JSONException) {
            jsonString
        }

        /** Builds the handler a stored JSON names, with its config; the fallback when it names none. */
        @JvmStatic
        fun createGestureHandler(context: Context, jsonString: String?, fallback: GestureHandler?): GestureHandler? {
            if (jsonString.isNullOrEmpty()) return fallback
            val config = try { JSONObject(jsonString).optJSONObject("config") } catch (e: org.json.JSONException) { null }
            return try {
                Class.forName(getClassName(jsonString)).getConstructor(Context::class.java, JSONObject::class.java)
                    .newInstance(context, config) as GestureHandler
            } catch (e: ReflectiveOperationException) {
                fallback
            }
        }
    }
}
