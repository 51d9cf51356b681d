package gesture

import android.content.Context
import android.view.View
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.LauncherState
import com.android.launcher3.R
import org.json.JSONObject

/** Goes home: closes what floats over the workspace, leaves the drawer and shows the first page. */
class HomeGestureHandler(context: Context, config: JSONObject? = null) : GestureHandler(context, config) {
    override val displayName: String get() = context.getString(R.string.action_home)

    override fun onGestureTrigger(controller: GestureController, view: View?) {
        val launcher = controller.launcher
        AbstractFloatingView.closeAllOpenViews(launcher, true)
        launcher.stateManager.goToState(LauncherState.NORMAL, true)
        launcher.workspace.currentPage = 0
    }
}
