package app.launcher.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The apps an uninstall entry is shown for; UninstallClickListener gets the holder of the app's view. */
class AppsAdapter {
    class AppViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
