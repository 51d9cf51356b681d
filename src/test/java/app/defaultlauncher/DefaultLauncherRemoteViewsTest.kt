/*
 * Inflates the set-default RemoteViews for the name "Planner" into a real view tree and reads back
 * the layout's two texts, checking that the name is substituted into both.
 */
package app.defaultlauncher

import android.widget.FrameLayout
import android.widget.TextView
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The "set as home" RemoteViews name the app in their description and button. */
@RunWith(RobolectricTestRunner::class)
class DefaultLauncherRemoteViewsTest {
    @Test
    fun theViewsNameTheApp() {
        val app = RuntimeEnvironment.getApplication()
        // apply inflates the RemoteViews against a throwaway FrameLayout parent, turning them into
        // ordinary views whose TextViews can be found by id.
        val views = app.buildSetDefaultRemoteViews(R.layout.set_default_remote_views, "Planner").apply(app, FrameLayout(app))
        assertEquals("Select Planner as your home app", views.findViewById<TextView>(R.id.description)!!.text.toString())
        assertEquals("Set Planner as default", views.findViewById<TextView>(R.id.set_default_button)!!.text.toString())
    }
}
