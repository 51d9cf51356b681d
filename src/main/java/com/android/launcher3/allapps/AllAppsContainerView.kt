package com.android.launcher3.allapps

import android.content.Context
import android.widget.FrameLayout

/** The all-apps panel that holds the apps list. */
class AllAppsContainerView(context: Context) : FrameLayout(context) {
    val appsStore = AllAppsStore(context)

    companion object {
        /** Scrolls the container's apps list back to the top (NotificationTask type 2). */
        @JvmStatic
        fun f(container: AllAppsContainerView, list: AllAppsRecyclerView) {
            list.scrollToPosition(0)
        }
    }
}
