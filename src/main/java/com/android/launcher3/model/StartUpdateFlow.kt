package com.android.launcher3.model

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Bundles an AppUpdateInfo value with an Int update type as one value.
 */
data class StartUpdateFlow(val appUpdateInfo: AppUpdateInfo, val finalAppUpdateType: Int)
