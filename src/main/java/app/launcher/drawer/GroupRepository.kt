package app.launcher.drawer

import android.content.Context

/** The drawer's app groups: its folder tabs. */
class GroupRepository(val context: Context) {
    val folders = GroupStore(context)
}
