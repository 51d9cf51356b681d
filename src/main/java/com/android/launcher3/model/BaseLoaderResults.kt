package com.android.launcher3.model

import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherModel

/** The loader's results, bound to the launcher's callbacks. */
class BaseLoaderResults(private val callbacks: LauncherModel.Callbacks) {
    companion object {
        /** Runs a bind task against the results' callbacks (NotificationTask type 3). */
        @JvmStatic
        fun h(results: BaseLoaderResults, task: LauncherModel.CallbackTask) = task.execute(results.callbacks)

        /** Binds one item (a bind task of kind 2). */
        @JvmStatic
        fun g(item: ItemInfo, callbacks: LauncherModel.Callbacks) = callbacks.bindItems(listOf(item))
    }
}
