/*
 * Registers a multiple-permission request on an activity and returns its launcher, whose results
 * go to a PermissionResultCallback that picks one of the three callbacks.
 */
package app.launcher.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

object PermissionRequester {
    val TAG: String = PermissionRequester::class.java.simpleName

    fun requestPermissions(
        activity: AppCompatActivity,
        onSuccess: () -> Unit,
        onRationale: (List<String>) -> Unit,
        onDeniedPermanently: (List<String>) -> Unit
    ): ActivityResultLauncher<Array<String>> {
        // AndroidX requires registerForActivityResult before the activity reaches STARTED, so call
        // this during creation and later launch the returned launcher with permission names.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            PermissionResultCallback(activity, onSuccess, onRationale, onDeniedPermanently)
        )
    }
}
