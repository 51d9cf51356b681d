/*
 * Used as a callback that puts a non-null title into the overlay layout's title TextView. A null
 * title, overlay or view changes nothing.
 */
package fennovex

import android.widget.TextView
import androidx.media.R
import ch.android.launcher.instructions.sidebar_intro.FennoVexActivity

class SidebarTitleUpdater(val activity: FennoVexActivity) : (String?) -> Unit {
    override fun invoke(title: String?) {
        title?.let {
            activity.overlayLayout?.findViewById<TextView?>(R.id.title)?.text = it
        }
    }
}
