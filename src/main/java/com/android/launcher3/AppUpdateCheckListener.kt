/*
 * Handles the result of an in-app update check: when an update was flagged available and the store
 * reports one allowed for the configured update type, it posts a start-update request to the view
 * model and logs that the popup was shown.
 */
package com.android.launcher3

import app.analytics.SearchFacade
import com.android.launcher3.model.StartUpdateFlow
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.welrovan.android.model.CustomAnalyticsEvent

class AppUpdateCheckListener(
    private val finalIsUpdateAvailable: Boolean,
    private val finalAppUpdateType: Int,
    private val model: LauncherViewModel
) : Function1<AppUpdateInfo, Unit> {

    override fun invoke(appUpdateInfo: AppUpdateInfo) {
        // The flag is fixed at construction, so a false value skips every result.
        if (finalIsUpdateAvailable) {

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(finalAppUpdateType))

            ) {
                // Request the update.
                val startUpdateFlowData = StartUpdateFlow(appUpdateInfo, finalAppUpdateType)
                model._startUpdateFlowData.postValue(startUpdateFlowData)

                SearchFacade.logCustomEvent(CustomAnalyticsEvent.Event.newEvent("popup_shown"))
            }
        }
    }
}
